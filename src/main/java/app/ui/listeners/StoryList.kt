package app.ui.listeners

/**
 * The pages of a story screen (intro videos or pictures) and the one shown. [next] is what a tap
 * on the left half asks for: it steps back one page and returns it, or null on the first page.
 */
class StoryList(private val items: List<Item>) {
    private var index = 0

    class Item(private val resource: Int) {
        /** The raw video or drawable of the page. */
        fun getResource(): Int = resource
    }

    fun getIndex(): Int = index

    fun size(): Int = items.size

    fun current(): Item = items[index]

    fun next(): Item? {
        if (index == 0) return null
        index -= 1
        return items[index]
    }

    /** Moves one page on and returns it, or null past the last page. */
    fun forward(): Item? {
        if (index >= items.size - 1) return null
        index += 1
        return items[index]
    }
}
