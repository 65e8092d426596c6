/*
 * Each call returns a new array of space positions for one country and number type.
 */
package masks

/**
 * Where a typed number is broken up for display: each index is the position in the digit string
 * before which a space is shown, e.g. an Australian mobile "0412345678" reads "0412 345 678".
 */
object NumberMasks {
    fun australianMobileMaskIndices(): Array<Int> = arrayOf(4, 7)

    /**
     * A New Zealand mobile "0212345678" reads "021 234 5678", with spaces before indices 3 and 6.
     */
    fun newZealandMobileMaskIndices(): Array<Int> = arrayOf(3, 6)

    /** ABN: "51 824 753 556". */
    fun australianTaxMaskIndices(): Array<Int> = arrayOf(2, 5, 8)

    /** NZBN: "9429 041 234 567". */
    fun newZealandTaxMaskIndices(): Array<Int> = arrayOf(4, 7, 10)
}
