/*
 * Runs a two-page profile-photo flow: a front-camera preview with a capture button, then a review
 * page with accept and reject buttons. Instantiating page 0 creates the preview, the ImageCapture
 * use case and the target photoFile, then binds the camera to the activity lifecycle.
 * PhotoClickListener saves a picture into photoFile, and PhotoSaveCallback advances the pager.
 * Selecting page 1 decodes that file into ivFoto. The lateinit camera fields exist only after page
 * 0 has been instantiated, and pageLayouts must keep each position's root at the matching index.
 */
package app.home2

import androidx.camera.core.Preview
import androidx.camera.core.CameraSelector
import androidx.viewpager.widget.ViewPager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewbinding.ViewBindings
import android.Manifest
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.camera.core.ImageCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.binding.StepBinding
import app.binding.TrocarFotoBinding
import app.clicks2.ClickDispatcher
import app.errors.Triple
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.SwipeLockableViewPager
import br.com.altelio.contadigital.ui.home.perfil.AlterarFotoActivity
import java.io.File
import java.util.concurrent.Executors

/**
 * ViewPager para o fluxo "Trocar Foto de Perfil":
 *   pos 0 = câmera (preview + botão de captura)
 *   pos 1 = revisão da foto capturada (aceitar/rejeitar)
 *
 * Estado transitório:
 *   - photoFile: arquivo onde a foto será salva
 *   - previewView / imageCapture: CameraX
 *   - captureButton: botão de captura (habilitado/desabilitado conforme permissão)
 */
class TrocarFotoPagerAdapter(val activity: AlterarFotoActivity)
    : PagerAdapter() {

    /**
     * Resolved at construction, so the activity's layout must already contain R.id.viewPager.
     */
    val viewPager: SwipeLockableViewPager = activity.findViewById(R.id.viewPager)
    /**
     * Indexed by page position; onPageSelected(1) reads index 1, so page 1's root must be stored
     * there.
     */
    val pageLayouts = ArrayList<ViewGroup>()

    /**
     * Reading any of these before page 0 is instantiated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var photoFile: File
    lateinit var previewView: PreviewView
    lateinit var imageCapture: ImageCapture
    /**
     * Nullable, so setCaptureEnabled quietly does nothing before page 0 exists.
     */
    var captureButton: ImageView? = null

    init {
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                when (position) {
                    // Re-checks the permission every time the camera page is shown again, which is
                    // how the button becomes enabled after a grant.
                    0 -> checkCameraPermission()
                    1 -> {
                        val revisionIv = pageLayouts[position].findViewById<ImageView>(R.id.ivFoto)
                        // BitmapFactory.decodeFile returns null if the file cannot be decoded,
                        // which leaves the ImageView empty.
                        revisionIv.setImageBitmap(BitmapFactory.decodeFile(photoFile.absolutePath))
                    }
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(activity)
        val triple: Triple<ViewBinding, ImageView, ImageView> = when (position) {
            1 -> inflateConfirmation(inflater, container)
            else -> {
                val db: StepBinding = StepBinding.inflateCameraCapture(inflater, container)
                Triple(db, db.imageView, db.trailingView as ImageView)
            }
        }
        val binding: ViewBinding = triple.first

        // Each instantiation of page 0 replaces photoFile, previewView, imageCapture and
        // captureButton, and binds the new use cases again.
        if (position == 0) {
            val root = binding.root as ViewGroup
            previewView = root.findViewById(R.id.cameraPreviewView)
            // The fixed file name means every capture overwrites the previous picture.
            photoFile = File(activity.getExternalFilesDir(null), "picture.jpg")
            imageCapture = ImageCapture.Builder().build()
            captureButton = root.findViewById(R.id.btFoto)

            captureButton?.setOnClickListener(PhotoClickListener(this, 1))

            Executors.newSingleThreadExecutor()
            val future = ProcessCameraProvider.getInstance(activity)
            // The listener runs on the main executor after the provider future completes, so get()
            // returns without blocking. It binds the preview and imageCapture to the front camera
            // for the activity's lifecycle.
            future.addListener(
                {
                    val preview = Preview.Builder().build()
                    preview.setSurfaceProvider(previewView.surfaceProvider)
                    future.get().bindToLifecycle(activity, CameraSelector.DEFAULT_FRONT_CAMERA, preview, imageCapture)
                },
                ContextCompat.getMainExecutor(activity)
            )

            checkCameraPermission()
        } else {
            // The cast holds because, with getCount 2, only position 1 reaches this branch, and
            // inflateConfirmation always returns a TrocarFotoBinding.
            val db2 = binding as TrocarFotoBinding
            db2.btRejeitar.setOnClickListener(
                ClickDispatcher(triple, this, 10)
            )
            db2.btAceitar.setOnClickListener(
                PhotoClickListener(this, 0)
            )
        }

        // Example: the first instantiation of page 1 finds size 1 and appends at index 1; a later
        // re-instantiation replaces that slot in place.
        if (pageLayouts.size > position) {
            pageLayouts[position] = binding.root as ViewGroup
        } else {
            pageLayouts.add(binding.root as ViewGroup)
        }

        // The root is both added and returned, so isViewFromObject can match the page to its key
        // object.
        container.addView(binding.root)
        return binding.root
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun destroyItem(container: View, position: Int, obj: Any) {
        (container as ViewGroup).removeView(obj as View)
    }

    override fun getCount(): Int = 2

    /**
     * Each required child is looked up in order, and missingId is advanced before each lookup. If
     * btRejeitar is absent, for example, the exception names R.id.btRejeitar. pbLoading must exist
     * but is not kept in the binding.
     */
    private fun inflateConfirmation(
        inflater: LayoutInflater,
        container: ViewGroup
    ): Triple<ViewBinding, ImageView, ImageView> {
        val rootId = R.layout.trocar_foto_confirmacao
        val root = inflater.inflate(rootId, container, false)
        // Id da primeira view obrigatória que não foi encontrada
        var missingId = R.id.btAceitar
        val btAceitar = ViewBindings.findChildViewById<View>(root, R.id.btAceitar) as ImageView?
        if (btAceitar != null) {
            missingId = R.id.btRejeitar
            val btRejeitar = ViewBindings.findChildViewById<View>(root, R.id.btRejeitar) as ImageView?
            if (btRejeitar != null) {
                missingId = R.id.ivFoto
                val ivFoto = ViewBindings.findChildViewById<View>(root, R.id.ivFoto) as ImageView?
                if (ivFoto != null) {
                    missingId = R.id.pbLoading
                    val pbLoading = ViewBindings.findChildViewById<View>(root, R.id.pbLoading) as ProgressBar?
                    if (pbLoading != null) {
                        val binding: TrocarFotoBinding = TrocarFotoBinding(
                            root as ConstraintLayout, btAceitar, btRejeitar, ivFoto
                        )
                        // The second and third Triple values are the accept and reject buttons, in
                        // that order.
                        return Triple(binding as ViewBinding, btAceitar, btRejeitar)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(missingId)))
    }

    /**
     * Sem a permissão CAMERA, desabilita o botão de captura e solicita a permissão;
     * se concedida, libera o botão de captura.
     */
    fun checkCameraPermission() {
        val act = activity
        val permission = Manifest.permission.CAMERA
        val granted = ContextCompat.checkSelfPermission(act, permission) ==
            PackageManager.PERMISSION_GRANTED
        // Without the permission, the button is disabled and a request is made with code 42. The
        // button stays disabled until this method runs again and finds the permission granted.
        if (!granted) {
            setCaptureEnabled(false)
            val code = 42
            ActivityCompat.requestPermissions(act, arrayOf(permission), code)
        } else {
            setCaptureEnabled(true)
        }
    }

    /**
     * The enabled state and the background drawable always change together, so the look matches
     * clickability.
     */
    fun setCaptureEnabled(enabled: Boolean) {
        captureButton?.isEnabled = enabled
        if (enabled) {
            captureButton?.background = activity.getDrawable(R.drawable.rounded_button3)
        } else {
            captureButton?.background = activity.getDrawable(R.drawable.rounded_disabled_button)
        }
    }
}
