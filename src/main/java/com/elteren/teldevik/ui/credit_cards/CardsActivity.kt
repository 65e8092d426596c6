/*
 * Hosts the card screen and builds the intents for adding or editing a card. On first creation it
 * places a CardsFragment in the content view, and it applies slide transitions on start and on
 * finish.
 */
package com.elteren.teldevik.ui.credit_cards

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.content.IntentCompat
import ui.base.BaseActivity
import com.elteren.teldevik.R
import payment.Card
import transitions.ActivityTransitions

class CardsActivity : BaseActivity() {
  companion object {
    fun createEditIntent(
        activity: Activity,
        cardToChange: Card
    ): Intent {
      return Intent(activity, CardsActivity::class.java).apply {
        // The card is stored under the same key that onCreate checks, so the presence of this
        // extra is what selects edit mode.
        putExtra(
            "card_to_change",
            cardToChange
        )
      }
    }

    fun createAddIntent(activity: Activity): Intent {
      return Intent(activity, CardsActivity::class.java)
    }
  }

  override fun finish() {
    super.finish()
    ActivityTransitions.applyTransition(
        this,
        R.anim.slide_in_left,
        R.anim.normal_to_left
    )
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_base_fragment)
    // After recreation the fragment manager restores the existing fragment, so adding another here
    // would stack a duplicate.
    if (savedInstanceState != null) return
    val transaction = supportFragmentManager.beginTransaction()
    val cardsFragment: CardsFragment
    if (intent.hasExtra("card_to_change")) {
      val cardToChange: Card? = intent?.let {
        IntentCompat.getParcelableExtra(
            it,
            "card_to_change",
            Card::class.java
        )
      }
      // If the extra is present but cannot be read as a Card, the add-mode fragment is used
      // instead.
      cardsFragment = if (cardToChange != null) {
        CardsFragment.newInstance(cardToChange)
      } else {
        CardsFragment.create()
      }
    } else {
      cardsFragment = CardsFragment.create()
    }
    transaction.replace(
        R.id.contentView,
        cardsFragment
    )
        .commit()
  }

  override fun onStart() {
    super.onStart()
    ActivityTransitions.applyTransition(
        this,
        R.anim.normal_to_right,
        R.anim.slide_in_left
    )
  }
}
