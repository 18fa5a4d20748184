/*
 * Runs a four-choice quiz over the elements from getElements. setQuestion picks a question element
 * and three other distinct elements, shuffles them onto four buttons and records which button
 * holds the answer in correctNo. An answer button's handler compares its position with correctNo,
 * shows a mark image, and calls afterAnswer to reveal the answer texts and lock the buttons. The
 * next button hides them again, advances the counters and calls setQuestion. The stored settings
 * choose between in-order and random question picking, and between showing a number or an image as
 * the prompt.
 */
package jp.torberia.tokugawa

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import jp.torberia.tokugawa.databinding.ActivityQuizBinding
import kotlin.random.Random

class QuizActivity : AppCompatActivity() {
    /**
     * Correct answers so far; it is never reset, so the score keeps counting across passes through
     * the list.
     */
    private var correctCounter = 0
    /**
     * Position in elementList for in-order mode; setQuestion wraps it to 0 once it reaches the
     * list size. In random mode it only counts draws.
     */
    private var questionCounter = 0
    /**
     * Never wraps; plus one, it gives the shown question number and the score's denominator.
     */
    private var questionTextCounter = 0
    /**
     * 1-based button of the right answer (1 = answer1), written by setQuestion and read by the
     * four answer handlers.
     */
    private var correctNo = 0
    private var settingAnswer = 0 //0=number, other=image
    private var settingRandom = 0 //0=in order, other=random
    private lateinit var elementList : ArrayList<ListElement>
    /**
     * Elements not yet asked in random mode; each draw removes one, and setQuestion refills it
     * from elementList.
     */
    private var randomElementList = arrayListOf<ListElement>()
    private lateinit var binding: ActivityQuizBinding

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityQuizBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AdmobSettings(this, null, binding.adViewContainer).checkGdpr()

        // The result parts stay hidden until an answer is given.
        binding.nextBtn.visibility = View.INVISIBLE
        binding.marubatuImage.visibility = View.INVISIBLE
        binding.answerText.visibility = View.INVISIBLE
        binding.answerText2.visibility = View.INVISIBLE

        binding.nextBtn.setOnClickListener{
            binding.nextBtn.visibility = View.INVISIBLE
            binding.marubatuImage.visibility = View.INVISIBLE
            binding.answerText.visibility = View.INVISIBLE
            binding.answerText2.visibility = View.INVISIBLE
            binding.answer1.isEnabled = true
            binding.answer2.isEnabled = true
            binding.answer3.isEnabled = true
            binding.answer4.isEnabled = true
            // Both counters move before setQuestion so that its wrap check sees the new index.
            questionCounter++
            questionTextCounter++
            binding.questionCounter.text = (questionTextCounter+1).toString()
            setQuestion()
        }

        // All four handlers follow one pattern: a match with correctNo adds a point and shows
        // maru, otherwise batu; afterAnswer then updates the score.
        binding.answer1.setOnClickListener{
            if (correctNo == 1){
                correctCounter ++
                binding.marubatuImage.setImageResource(R.drawable.maru)
            }else{
                binding.marubatuImage.setImageResource(R.drawable.batu)
            }
            afterAnswer()

        }
        binding.answer2.setOnClickListener{
            if (correctNo == 2){
                correctCounter ++
                binding.marubatuImage.setImageResource(R.drawable.maru)
            }else{
                binding.marubatuImage.setImageResource(R.drawable.batu)
            }
            afterAnswer()
        }
        binding.answer3.setOnClickListener{
            if (correctNo == 3){
                correctCounter ++
                binding.marubatuImage.setImageResource(R.drawable.maru)
            }else{
                binding.marubatuImage.setImageResource(R.drawable.batu)
            }
            afterAnswer()
        }
        binding.answer4.setOnClickListener{
            if (correctNo == 4){
                correctCounter ++
                binding.marubatuImage.setImageResource(R.drawable.maru)
            }else{
                binding.marubatuImage.setImageResource(R.drawable.batu)
            }
            afterAnswer()
        }

        // Settings are read before the first setQuestion, which branches on them.
        settingAnswer = getAnswerSelect(this)
        settingRandom = getRandomSelect(this)

        elementList = getElements(applicationContext)
        randomElementList = ArrayList(elementList)

        setQuestion() //1st
    }

    /**
     * Disabling the buttons allows one answer per question until next is pressed; for example, 3
     * right out of 5 asked shows "3 / 5".
     */
    private fun afterAnswer() {
        binding.answerText.visibility = View.VISIBLE
        binding.answerText2.visibility = View.VISIBLE
        binding.marubatuImage.visibility = View.VISIBLE
        binding.nextBtn.visibility = View.VISIBLE
        binding.answer1.isEnabled = false
        binding.answer2.isEnabled = false
        binding.answer3.isEnabled = false
        binding.answer4.isEnabled = false
        binding.correctCounter.text = "$correctCounter / ${questionTextCounter +1}"
    }

    private fun setQuestion() {
        // With 15 elements, the 16th call finds questionCounter at 15, restarts it at 0 and
        // refills the random pool, starting a new pass.
        if (questionCounter >= elementList.size) {
            questionCounter = 0
            randomElementList = ArrayList(elementList)
        }
        val questionList = arrayListOf<ListElement>()
        val question : ListElement
        if (settingRandom == 0){ //in order
            // Removing the answer from a copy before drawing, and removing each drawn element,
            // keeps the four choices distinct; at least four elements are needed.
            val eList = elementList.toMutableList()
            question = eList[questionCounter]
            eList.removeAt(questionCounter)

            questionList.add(question)
            for (i in 0..2){
                val num = Random.nextInt(0,eList.size)
                val choiceElement = eList[num]
                eList.removeAt(num)
                questionList.add(choiceElement)
            }

        }else{ //random: the answer is excluded from the choices by its number
            val num = Random.nextInt(0,randomElementList.size)
            question = randomElementList[num]
            randomElementList.removeAt(num)
            questionList.add(question)

            val eList = elementList.toMutableList()
            // Relies on each number being its index plus one, as getElements builds them: number 8
            // removes index 7.
            eList.removeAt(question.number -1)
            for (i in 0..2){
                val r = Random.nextInt(0,eList.size)
                val choiceElement = eList[r]
                eList.removeAt(r)
                questionList.add(choiceElement)
            }
        }
        questionList.shuffle()

        if (settingAnswer == 0){
            binding.questionText.text = "${question.number}代目"
            binding.answerText.text = question.kanji
            binding.answerText2.text = question.hira
            binding.questionImage.visibility = View.INVISIBLE
        }else{
            binding.questionImage.visibility = View.VISIBLE
            binding.questionImage.setImageResource(question.image)
            binding.answerText.text = question.kanji
            binding.answerText2.text = question.hira
            binding.questionText.visibility = View.INVISIBLE
        }

        binding.answer1.text = "${questionList[0].kanji}\n${questionList[0].hira}"
        binding.answer2.text = "${questionList[1].kanji}\n${questionList[1].hira}"
        binding.answer3.text = "${questionList[2].kanji}\n${questionList[2].hira}"
        binding.answer4.text = "${questionList[3].kanji}\n${questionList[3].hira}"


        // Finds where the shuffle put the question; for example, index 2 gives correctNo 3,
        // matching answer3.
        for (n in questionList.indices){
            if(question == questionList[n]){
                correctNo = n + 1
                break
            }
        }
    }


}
