/*
 * Keeps two quiz settings as integers in the private shared preferences file "dataStore" and
 * builds the fixed list of quiz elements. Each setter writes its key with apply(), and each getter
 * reads the same key, returning 0 when none is stored. getElements returns a new list of fifteen
 * elements on every call, numbered 1 to 15 in list order.
 */
package jp.torberia.tokugawa

import android.content.Context

/**
 * Writes RandomSelect; apply() updates the in-memory preferences at once and saves to disk in the
 * background, so a getter called right after already sees the value.
 */
fun setRandomSelect(context: Context, number:Int){
    val prefs = context.getSharedPreferences("dataStore", Context.MODE_PRIVATE)
    val editor = prefs.edit()

    editor.putInt("RandomSelect",number)
    editor.apply()
}

/**
 * 0 means in-order picking in QuizActivity; any other value means random.
 */
fun getRandomSelect(context: Context):Int {
    val pref = context.getSharedPreferences("dataStore", Context.MODE_PRIVATE)
    val def = 0    //何もなかったとき用
    return pref.getInt("RandomSelect", def)
}

/**
 * Writes AnswerSelect the same way as setRandomSelect.
 */
fun setAnswerSelect(context: Context, number:Int){
    val prefs = context.getSharedPreferences("dataStore", Context.MODE_PRIVATE)
    val editor = prefs.edit()

    editor.putInt("AnswerSelect",number)
    editor.apply()
}

/**
 * 0 means a number prompt in QuizActivity; any other value shows the element's image.
 */
fun getAnswerSelect(context: Context):Int {
    val pref = context.getSharedPreferences("dataStore", Context.MODE_PRIVATE)
    val def = 0    //何もなかったとき用
    return pref.getInt("AnswerSelect", def)
}

/**
 * Each entry's number must equal its index plus one, because QuizActivity's random mode removes a
 * choice at number minus one; adding or reordering entries must keep this.
 */
fun getElements (context: Context): ArrayList<ListElement> {
    val elements = arrayListOf<ListElement>()

    elements.add(
            ListElement(
                1,
                "徳川家康",
                "とくがわ いえやす",
                "Tokugawa Ieyasu",
                R.drawable.tokugawa1
            )
    )
    elements.add(
        ListElement(
            2,
            "徳川秀忠",
            "とくがわ ひでただ",
            "Tokugawa Hidetada",
            R.drawable.tokugawa2
        )
    )
    elements.add(
        ListElement(
            3,
            "徳川家光",
            "とくがわ いえみつ",
            "Tokugawa Iemitsu",
            R.drawable.tokugawa3
        )
    )
    elements.add(
        ListElement(
            4,
            "徳川家綱",
            "とくがわ いえつな",
            "Tokugawa Ietsuna",
            R.drawable.tokugawa4
        )
    )
    elements.add(
        ListElement(
            5,
            "徳川綱吉",
            "とくがわ つなよし",
            "Tokugawa Tsunayoshi",
            R.drawable.tokugawa5
        )
    )
    elements.add(
        ListElement(
            6,
            "徳川家宣",
            "とくがわ いえのぶ",
            "Tokugawa Ienobu",
            R.drawable.tokugawa6
        )
    )
    elements.add(
        ListElement(
            7,
            "徳川家継",
            "とくがわ いえつぐ",
            "Tokugawa Ietsugu",
            R.drawable.tokugawa7
        )
    )
    elements.add(
        ListElement(
            8,
            "徳川吉宗",
            "とくがわ よしむね",
            "Tokugawa Yoshimune",
            R.drawable.tokugawa8
        )
    )
    elements.add(
        ListElement(
            9,
            "徳川家重",
            "とくがわ いえしげ",
            "Tokugawa Ieshige",
            R.drawable.tokugawa9
        )
    )
    elements.add(
        ListElement(
            10,
            "徳川家治",
            "とくがわ いえはる",
            "Tokugawa Ieharu",
            R.drawable.tokugawa10
        )
    )
    elements.add(
        ListElement(
            11,
            "徳川家斉",
            "とくがわ いえなり",
            "Tokugawa Ienari",
            R.drawable.tokugawa11
        )
    )
    elements. add(
        ListElement(
            12,
            "徳川家慶",
            "とくがわ いえよし",
            "Tokugawa Ieyoshi",
            R.drawable.tokugawa12
        )
    )
    elements. add(
        ListElement(
            13,
            "徳川家定",
            "とくがわ いえさだ",
            "Tokugawa Iesada",
            R.drawable.tokugawa13
        )
    )
    elements.add(
        ListElement(
            14,
            "徳川家茂",
            "とくがわ いえもち",
            "Tokugawa Iemochi",
            R.drawable.tokugawa14
        )
    )
    elements.add(
        ListElement(
            15,
            "徳川慶喜",
            "とくがわ よしのぶ",
            "Tokugawa Yoshinobu",
            R.drawable.tokugawa15
        )
    )


    // The caller owns the returned list; QuizActivity copies it before removing items.
    return elements
}
