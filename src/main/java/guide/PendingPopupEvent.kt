package guide

/** Bus event: a pending popup has closed; the home page resumes its banner. */
class PendingPopupEvent
