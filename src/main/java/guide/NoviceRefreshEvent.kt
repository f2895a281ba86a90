package guide

/** Bus event: the home page refreshes its popups (posted when the page resumes during a withdrawal). */
class NoviceRefreshEvent
