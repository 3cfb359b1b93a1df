/*
 * Runs the second onboarding step, where the user types a name and picks a gender and a marital
 * status from popup lists before continuing. onCreateView inflates the layout, wraps the found
 * views in a binding, builds the text watcher and the shared click listener, and starts the gender
 * request. The marital-status request is only made after a successful gender response. The
 * continue button is enabled once the name is long enough and both choices are set. The watcher
 * and click listener are attached in onResume and removed in onPause, so input reaches them only
 * while the fragment is resumed.
 */
package br.com.altelio.contadigital.ui.novo_onboarding.fragments

import androidx.viewbinding.ViewBindings
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.ListPopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.access.ui.CallbackObserver
import app.binding.FragmentOnboardingPasso5Binding
import app.errors.NullResponseException
import app.listeners2.ActionClickListener
import app.onboarding.listeners.OnboardingPasso2ItemClickListener
import app.options.ImageLoaderOptions
import app.options.OnboardingViewModel
import app.options.StatefulViewModel.RequestState
import app.pinentry.ErrorDialogFragment
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.CDBaseModel
import br.com.altelio.contadigital.model.MaritalStatusModel
import br.com.altelio.contadigital.model.response.GeneroModel
import br.com.altelio.contadigital.service.LeadsContract
import br.com.altelio.contadigital.service.NewOnboardingContract
import retrofit2.Retrofit
import java.util.concurrent.ConcurrentHashMap

class OnboardingPasso2Fragment : ErrorDialogFragment() {
    lateinit var mNameTextWatcher: TextWatcher
    lateinit var mOnClickListener: View.OnClickListener
    /**
     * These hold the popup shown last for each field. Every tap builds a new window and replaces
     * the reference.
     */
    var genderDialog: ListPopupWindow? = null
    var maritalStatusDialog: ListPopupWindow? = null
    /**
     * Both stay null until a choice is made. While either one is null, updateContinueButton keeps
     * the button disabled.
     */
    var mGender: GeneroModel? = null
    var mMaritalStatus: MaritalStatusModel? = null

    lateinit var binding: FragmentOnboardingPasso5Binding

    /**
     * mGendersList is filled when the gender request succeeds. The click listener checks
     * isInitialized on each list, so a tap before that list has loaded does nothing.
     */
    lateinit var mGendersList: ArrayList<GeneroModel>
    lateinit var mMaritalStatusList: ArrayList<MaritalStatusModel>

    val viewModel: OnboardingViewModel by activityViewModels()

    companion object {
        // Passed as the item-click argument of the marital-status popup. The gender popup passes 1
        // instead.
        const val defaultPosition = 0
    }

    /**
     * Atualiza o estado do [binding.btConcluir]
     */
    fun updateContinueButton() {
        // The name must have at least ten characters. For example, "Ana Silva" has 9 and keeps the
        // button disabled even with both choices set, while "Ana Silvas" has 10 and enables it.
        val nameIsValid = (binding.btVerStatus as AppCompatEditText).text.toString().length >= 10
        setButtonEnabled(
            nameIsValid && (mGender != null && mMaritalStatus != null),
            binding.btConcluir as AppCompatButton
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment host attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_onboarding_passo2, container,false)

        // Localiza as views obrigatórias do layout; falha se alguma estiver ausente
        val continueButton = ViewBindings.findChildViewById<View>(view, R.id.btContinue) as AppCompatButton?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btContinue))
        val nameField = ViewBindings.findChildViewById<View>(view, R.id.etName) as AppCompatEditText?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.etName))
        val genderView = ViewBindings.findChildViewById<View>(view, R.id.tvGender) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvGender))
        val maritalStatusView = ViewBindings.findChildViewById<View>(view, R.id.tvMaritalStatus) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvMaritalStatus))
        val subtitleView = ViewBindings.findChildViewById<View>(view, R.id.tvSubtitle) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvSubtitle))

        // tvRetorno holds the gender field and textView216 the marital status field.
        binding = FragmentOnboardingPasso5Binding(
            view as ConstraintLayout,
            continueButton,
            nameField,
            subtitleView,
            genderView as Any,
            maritalStatusView as Any,
            17
        )

        // The title comes from a string resource through the base class, so it is set on every
        // view creation.
        setTitle(requireActivity().getString(R.string.new_onboarding_fragment_2))

        (binding.btConcluir as AppCompatButton).setOnClickListener(ActionClickListener(this, 6))
        ContextCompat.getDrawable(requireContext(), R.drawable.ico_seta_para_baixo)?.mutate()?.let { arrow ->
            arrow.colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(requireContext(), R.color.Azul),
                PorterDuff.Mode.SRC_IN
            )
        }
        // Every keystroke re-evaluates the continue button. The before and after callbacks are
        // left empty on purpose.
        mNameTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateContinueButton()
            }

            override fun afterTextChanged(s: Editable?) {}
        }

        // One listener serves both fields. A tap on tvGender opens the gender list, and any other
        // view, including null, opens the marital-status list.
        mOnClickListener = View.OnClickListener { tappedView ->
            if (!(tappedView == null || tappedView.id != R.id.tvGender)) {
                // This guard returns early while the gender response has not arrived, so no empty
                // popup is shown.
                if (!::mGendersList.isInitialized) return@OnClickListener
                genderDialog = ListPopupWindow(requireContext()).apply {
                    setAdapter(ArrayAdapter(
                        requireContext(),
                        R.layout.onboarding_lookup_gender,
                        this@OnboardingPasso2Fragment.mGendersList
                    ))
                    // The popup is anchored under the tapped field. Being non-modal, it does not
                    // block touches outside it.
                    anchorView = binding.tvRetorno as AppCompatTextView
                    isModal = false
                    setOnItemClickListener(OnboardingPasso2ItemClickListener(this@OnboardingPasso2Fragment, 1))
                }
                genderDialog?.show()
            } else {
                if (!::mMaritalStatusList.isInitialized) return@OnClickListener
                maritalStatusDialog = ListPopupWindow(requireContext()).apply {
                    setAdapter(ArrayAdapter(
                        requireContext(),
                        R.layout.onboarding_lookup_gender,
                        this@OnboardingPasso2Fragment.mMaritalStatusList
                    ))
                    anchorView = binding.textView216 as AppCompatTextView
                    isModal = false
                    setOnItemClickListener(OnboardingPasso2ItemClickListener(this@OnboardingPasso2Fragment, defaultPosition))
                }
                maritalStatusDialog?.show()
            }
        }

        val viewModelObj = viewModel
        val gendersResult = viewModelObj.genders
        // When the view model reports busy, no new request is sent. The observer below is still
        // registered on gendersResult.
        if (!viewModelObj.busy) {
            // Reaproveita o serviço já criado ou cria um novo a partir do Retrofit
            val client = viewModelObj.apiProvider
            @Suppress("UNCHECKED_CAST")
            val services = client.services as ConcurrentHashMap<Any, Any>
            val onboardingService: NewOnboardingContract
            if (services.containsKey(NewOnboardingContract::class.java)) {
                onboardingService = services[NewOnboardingContract::class.java] as NewOnboardingContract
            } else {
                // Reuses the client's stored Retrofit instance, or builds one and stores it so
                // later lookups share it.
                val retrofit = client.retrofit as Retrofit? ?: client.buildRetrofit()
                client.retrofit = retrofit
                // If create returns null, a NullResponseException with code 0 is thrown. Otherwise
                // the new service is cached under its interface class.
                onboardingService = retrofit.create(NewOnboardingContract::class.java)
                    ?: throw NullResponseException(0)
                services[NewOnboardingContract::class.java] = onboardingService
            }
            // The request is asynchronous. Its callback receives the view model and gendersResult,
            // and the outcome is delivered through the observer registered next.
            onboardingService.getGenders()
                .enqueue(ImageLoaderOptions(viewModelObj, gendersResult))
        }
        // Loading toggles the progress indicator, and Failure hands its type and message to
        // handleCallbackResponse. Success stores the gender list and then chains the
        // marital-status request.
        gendersResult.observe(viewLifecycleOwner,
            CallbackObserver(2) { stateObserver -> when (stateObserver)
                {
                is RequestState.Loading -> showProgress(stateObserver.loading)
                is RequestState.Success<*> -> {
                    (stateObserver.apiResult as CDBaseModel<ArrayList<GeneroModel>>?)?.let { result ->
                        mGendersList = result.data.getItems()
                    }
                    // Reaproveita o serviço já criado ou cria um novo a partir do Retrofit
                    val leadsClient = viewModel.secondClient
                    // This follows the same lookup-or-create caching as the onboarding service,
                    // but on the view model's second client with LeadsContract.
                    val leadsServices = leadsClient.services
                    val leadsService: LeadsContract
                    if (leadsServices.containsKey(LeadsContract::class.java)) {
                        leadsService = leadsServices[LeadsContract::class.java] as LeadsContract
                    } else {
                        val retrofit = leadsClient.retrofit ?: leadsClient.buildRetrofit()
                        leadsClient.retrofit = retrofit
                        leadsService = retrofit.create(LeadsContract::class.java)
                            ?: throw NullResponseException(0)
                        leadsServices[LeadsContract::class.java] = leadsService
                    }
                    // The marital-status request is sent only from here, after a successful gender
                    // response, and it passes the view model's baseUrl.
                    leadsService.getMaritalStatus(viewModel.baseUrl).enqueue(
                        ImageLoaderOptions(viewModel.maritalStatuses)
                    )
                    val function = Passo2StateObserver(this)
                    // Passo2StateObserver receives this fragment and handles the marital-status
                    // results through its own CallbackObserver.
                    viewModel.maritalStatuses.observe(viewLifecycleOwner, CallbackObserver(3, function))
                }
                is RequestState.Failure -> handleCallbackResponse(stateObserver.type, stateObserver.message)
            }
        })

        return view
    }

    /**
     * Detaching the watcher and the click listeners stops text changes and taps from being handled
     * while the fragment is paused.
     */
    override fun onPause() {
        super.onPause()

        (binding.btVerStatus as AppCompatEditText).removeTextChangedListener(mNameTextWatcher)
        (binding.tvRetorno as AppCompatTextView).setOnClickListener(null)
        (binding.textView216 as AppCompatTextView).setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        // The button state is refreshed before the listeners are reattached, so it matches any
        // text or choices that changed while the fragment was paused.
        updateContinueButton()
        (binding.btVerStatus as AppCompatEditText).addTextChangedListener(mNameTextWatcher)
        (binding.tvRetorno as AppCompatTextView).setOnClickListener(mOnClickListener)
        (binding.textView216 as AppCompatTextView).setOnClickListener(mOnClickListener)
    }
}
