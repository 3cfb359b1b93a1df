package app.onboarding.listeners

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatTextView
import br.com.altelio.contadigital.ui.novo_onboarding.fragments.OnboardingPasso2Fragment

/**
 * Item choice of the step 2 lists: [list] 1 is the gender list, any other value the marital
 * status list. The choice is kept on the fragment, shown in its field and the popup closes.
 */
class OnboardingPasso2ItemClickListener(
    private val fragment: OnboardingPasso2Fragment,
    private val list: Int
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (list == 1) {
            fragment.mGender = fragment.mGendersList[position]
            (fragment.binding.tvRetorno as AppCompatTextView).text = fragment.mGender.toString()
            fragment.genderDialog?.dismiss()
        } else {
            fragment.mMaritalStatus = fragment.mMaritalStatusList[position]
            (fragment.binding.textView216 as AppCompatTextView).text = fragment.mMaritalStatus.toString()
            fragment.maritalStatusDialog?.dismiss()
        }
        fragment.updateContinueButton()
    }
}
