package app.card.flow

import androidx.viewpager.widget.ViewPager

/**
 * Page listener of the card-request stories. The pages set their own status bar when built, so
 * a page change needs nothing more.
 */
class SolicitarCartaoPageListener : ViewPager.SimpleOnPageChangeListener()
