package listener

/**
 * Click on one item of a list adapter (BaseRvAdapter / BaseRecyclerViewAdapter).
 */
interface OnItemClickListener<E> {
    fun onItemClick(item: E)
}
