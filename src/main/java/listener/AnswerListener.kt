package listener

/**
 * A picked answer from a list of candidates: a list item click (the options adapter calls
 * onItemClick) handed on as onAnswerSelected.
 */
interface AnswerListener<T> : OnItemClickListener<T> {
    fun onAnswerSelected(t: T)

    override fun onItemClick(item: T) {
        onAnswerSelected(item)
    }
}
