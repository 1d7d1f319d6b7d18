package json

/**
 * The JSON key a field is read from or written to: Gson's SerializedName, which the converter
 * of the weather calls honours.
 */
typealias JsonName = com.google.gson.annotations.SerializedName
