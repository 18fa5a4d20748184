/*
 * Wraps the inflated quiz screen and finds all its views once, when constructed, each through !!,
 * so a missing id fails inside inflate. QuizActivityTest reads questionText as "N代目",
 * questionCounter as the running count of questions, and correctCounter as "correct / asked".
 */
package jp.torberia.tokugawa.databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import jp.torberia.tokugawa.R

/**
 * The view binding that Android's build makes from res/layout/activity_quiz.xml.
 */
class ActivityQuizBinding private constructor(val root: LinearLayout) {
    val questionCounter: TextView = root.findViewById(R.id.questionCounter)!!
    val questionText: TextView = root.findViewById(R.id.questionText)!!
    val questionImage: ImageView = root.findViewById(R.id.questionImage)!!
    /**
     * QuizActivityTest expects each of the four choices to read kanji, a line break, then
     * hiragana, and all four to be disabled once one is tapped.
     */
    val answer1: Button = root.findViewById(R.id.answer1)!!
    val answer2: Button = root.findViewById(R.id.answer2)!!
    val answer3: Button = root.findViewById(R.id.answer3)!!
    val answer4: Button = root.findViewById(R.id.answer4)!!
    /**
     * Expected to hold the maru drawable after a right answer and batu after a wrong one.
     */
    val marubatuImage: ImageView = root.findViewById(R.id.marubatuImage)!!
    val answerText: TextView = root.findViewById(R.id.answerText)!!
    val answerText2: TextView = root.findViewById(R.id.answerText2)!!
    val correctCounter: TextView = root.findViewById(R.id.correctCounter)!!
    val nextBtn: Button = root.findViewById(R.id.nextBtn)!!
    val adViewContainer: FrameLayout = root.findViewById(R.id.adViewContainer)!!

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityQuizBinding(inflater.inflate(R.layout.activity_quiz, null, false) as LinearLayout)
    }
}
