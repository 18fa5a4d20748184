/*
 * Sets up the start screen. It hands the consent button and ad container to AdmobSettings, wires
 * two buttons that open ListActivity and QuizActivity, and wires two check boxes that mirror
 * stored quiz settings. Each box is set from storage before its listener is attached, so that
 * first setting writes nothing back.
 */
package jp.torberia.tokugawa

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import jp.torberia.tokugawa.databinding.ActivityMainBinding

class MainActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMainBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //広告の設定
        AdmobSettings(this, binding.gdprBtn, binding.adViewContainer).checkGdpr()

        binding.listBtn.setOnClickListener {
            startActivity(Intent(this, ListActivity::class.java))
        }
        binding.quizBtn.setOnClickListener {
            startActivity(Intent(this, QuizActivity::class.java))
        }

        // Unchecked stores 0 (in order, by number), checked stores 1 (random, by image).
        binding.randomCheck.isChecked = getRandomSelect(this) != 0
        binding.randomCheck.setOnCheckedChangeListener { _, isChecked ->
            setRandomSelect(this, if (isChecked) 1 else 0)
        }
        binding.imageCheck.isChecked = getAnswerSelect(this) != 0
        binding.imageCheck.setOnCheckedChangeListener { _, isChecked ->
            setAnswerSelect(this, if (isChecked) 1 else 0)
        }
    }
}
