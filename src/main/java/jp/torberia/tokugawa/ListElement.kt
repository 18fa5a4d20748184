/*
 * Holds one row's data: the number, kanji, hira and english texts, and the image drawable resource
 * id.
 */
package jp.torberia.tokugawa

data class ListElement(
    var number: Int,
    var kanji: String,
    var hira: String,
    var english: String,
    var image: Int,
)
