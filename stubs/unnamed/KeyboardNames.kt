/*
 * Stand-ins for ui-text's KeyboardType.toString and ImeAction.toString, as KeyboardOptions
 * prints them.
 */
package unnamed

object KeyboardTypeNames {
    @JvmStatic
    fun describe(type: Int): String = when (type) {
        0 -> "Unspecified"
        1 -> "Text"
        2 -> "Ascii"
        3 -> "Number"
        4 -> "Phone"
        5 -> "Uri"
        6 -> "Email"
        7 -> "Password"
        8 -> "NumberPassword"
        9 -> "Decimal"
        else -> "Invalid"
    }
}

object ImeActionNames {
    @JvmStatic
    fun describe(action: Int): String = when (action) {
        -1 -> "Unspecified"
        0 -> "None"
        1 -> "Default"
        2 -> "Go"
        3 -> "Search"
        4 -> "Send"
        5 -> "Previous"
        6 -> "Next"
        7 -> "Done"
        else -> "Invalid"
    }
}
