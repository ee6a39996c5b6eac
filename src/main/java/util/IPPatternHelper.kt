package util

object IPPatternHelper {
    private val localIp =
        Regex("""(127|10)(\.\d{1,3}){3}|192\.168(\.\d{1,3}){2}|172\.(1[6-9]|2\d|3[01])(\.\d{1,3}){2}""")

    /** Whether the text is a loopback or private-range IPv4 address. */
    fun isLocalIPAddress(text: String) = localIp.matches(text.trim())
}
