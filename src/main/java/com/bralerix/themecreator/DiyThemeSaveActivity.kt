/*
 * Shows the last step of the custom theme editor: a keyboard preview with its editing controls
 * hidden or disabled, plus buttons to close, unlock through a rewarded ad and apply the theme.
 * onCreate wires the clicks, adjusts the preview key margins, subscribes observers to the view
 * model's live data, starts ad loading and reports a page-show event. The rewarded-ad listener,
 * added in onCreate and removed in onDestroy, saves the theme on success, stores the result in
 * viewModel.changeTheme and switches the action type to APPLY. The apply button later reads that
 * stored theme, or first sends the user to keyboard setup through resultLauncher.
 */
package com.bralerix.themecreator

import theme.ThemeConfig
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import base.BindingActivity
import navigation.PreviewNavigator
import com.android.inputmethod.latin.setup.SetupKeyboardActivity
import com.ikeyboard.theme.racing.sports.car.R
import com.bralerix.event.app.AppEventReporter
import com.bralerix.event.app.AppEvents
import com.bralerix.plugin.manager.App
import com.bralerix.themecreator.model.ButtonEffectItem
import diy.ActionType
import diy.DiyThemeSaveViewModel
import ads.AdLoader
import setup.SetupHelper
import listeners.AdListener
import databinding.ActivityDiyThemeSaveBinding
import actions.ActionObserver
import actions.StatusObserver
import states.ErrorObserver
import states.ProgressObserver
import states.UiStateObserver
import notify.DiyNotifyObserver
import app.diy.notify.NetworkErrorObserver
import notify.OwnerInfo
import notify.ThemeNotifyObserver
import app.observers.ChangeObserver
import observers.DataObserver
import observers.StateObserver
import results.ResultHandler
import factory.DiyViewModelFactory
import preview.PreviewHolder
import callbacks.PreviewCallback
import services.ServiceManager
import services.ServiceType
import settings.SettingService
import sound.SoundPlayer
import soundeffect.SoundEffectLoader
import utils.AppUtils

import util.ViewUtils

class DiyThemeSaveActivity : BindingActivity<ActivityDiyThemeSaveBinding>(),
    PreviewHolder.Listener,
    View.OnClickListener {
    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Assigned in onCreate, so reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var mPreviewHolder: PreviewHolder
    /**
     * Created lazily on first access by a factory built from the launching intent, and kept across
     * configuration changes by the viewModels delegate.
     */
    private val viewModel: DiyThemeSaveViewModel by viewModels(factoryProducer = { DiyViewModelFactory(intent, 1) })

    /**
     * Registered as a property initializer because registerForActivityResult must run before the
     * activity is started; it is used only to launch keyboard setup from the apply button.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultHandler(this, 1))

    override fun inflateBinding() = ActivityDiyThemeSaveBinding.inflate(layoutInflater)
    override fun getPageName() = "DiyThemeSaveActivity"

    override fun onPreviewReady() {
    }

    override fun onPreviewIndexChanged(index: Int) {
    }

    override fun onPreviewColorChanged(color: Int) {
    }

    override fun onPreviewAlphaChanged(alpha: Float, init: Boolean) {
    }

    override fun onPreviewRequested() {
        PreviewNavigator.open(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.ivDiyThemeSaveClose.setOnClickListener(this)
        binding.bgAdView.setOnClickListener(this)
        binding.tvAdUnlock.setOnClickListener(this)
        binding.tvDiyThemeSaveApply.setOnClickListener(this)
        binding.themePreviewLayout.setOnClickListener(this)

        // The preview is built on the included preview layout and the floating switch button, with
        // this activity as its listener, so preview requests come back to onPreviewRequested.
        mPreviewHolder = PreviewHolder(
            binding.themePreview.root,
            binding.fabKeyboardPreviewSwitch,
            this,
            PreviewCallback(this, 1)
        )
        // Only the keyboard look is shown here: the candidate bar, function panel and sound seek
        // are hidden, and the blur and opacity seeks stay visible but disabled.
        mPreviewHolder.candidate.root.visibility = View.GONE
        mPreviewHolder.functionPanel.hide()
        mPreviewHolder.soundSeek.hide()
        mPreviewHolder.blurSeek.disable()
        mPreviewHolder.opacitySeek.disable()

        // Pixel size of one key margin; if it resolves to 3px, inner keys get 3px on each side and
        // edge keys get 6px on their outer side.
        val keyMargins = resources.getDimensionPixelSize(R.dimen.custom_keyboard_key_margin)

        // The same params object is changed by apply and assigned back so the view lays out again;
        // params that are not MarginLayoutParams are left as they are.
        mPreviewHolder.keys.forEach { view ->
            view.layoutParams = view.layoutParams.apply {
                if (this is ViewGroup.MarginLayoutParams) {
                    leftMargin = keyMargins
                    rightMargin = keyMargins
                }
            }
        }
        // Color 0 is fully transparent, so these keys lose any background color the layout gave
        // them.
        mPreviewHolder.functionKeys.forEach { view ->
            view.setBackgroundColor(0)
            view.layoutParams = view.layoutParams.apply {
                if (this is ViewGroup.MarginLayoutParams) {
                    leftMargin = keyMargins
                    rightMargin = keyMargins
                }
            }
        }
        mPreviewHolder.space.layoutParams = mPreviewHolder.space.layoutParams.apply {
            if (this is ViewGroup.MarginLayoutParams) {
                leftMargin = keyMargins
                rightMargin = keyMargins
            }
        }
        // Only the outer (left) margin of the left column is doubled; its right margin keeps the
        // layout value.
        mPreviewHolder.leftKeys.forEach { view ->
            view.setBackgroundColor(0)
            view.layoutParams = view.layoutParams.apply {
                if (this is ViewGroup.MarginLayoutParams) {
                    leftMargin = keyMargins * 2
                }
            }
        }
        mPreviewHolder.rightKeys.forEach { view ->
            view.setBackgroundColor(0)
            view.layoutParams = view.layoutParams.apply {
                if (this is ViewGroup.MarginLayoutParams) {
                    rightMargin = keyMargins * 2
                }
            }
        }
        // Only the bottom margin of the bottom row is set, doubling the space below the keyboard's
        // last row.
        mPreviewHolder.bottomKeys.forEach { view ->
            view.setBackgroundColor(0)
            view.layoutParams = view.layoutParams.apply {
                if (this is ViewGroup.MarginLayoutParams) {
                    bottomMargin = keyMargins * 2
                }
            }
        }

        // Each observer is tied to this activity's lifecycle, so it receives values only while the
        // activity is started and is removed when it is destroyed.
        viewModel.networkError.observe(this, NetworkErrorObserver.instance)
        viewModel.actionType.observe(this, StateObserver(this, 1))
        viewModel.themeState.observe(this, ChangeObserver(this, 1))
        viewModel.actionEvent.observe(this, ActionObserver(this, 2))
        viewModel.status.observe(this, StatusObserver(this, 2))
        viewModel.progress.observe(this, ProgressObserver(this, 2))
        viewModel.error.observe(this, ErrorObserver(this, 3))
        viewModel.uiState.observe(this, UiStateObserver(this, 2))
        viewModel.themeNotice.observe(this, ThemeNotifyObserver(this, 1))
        viewModel.diyNotice.observe(this, DiyNotifyObserver(this, 1))
        viewModel.themeNoticeUpdate.observe(this, ThemeNotifyObserver(this, 0))
        viewModel.diyNoticeUpdate.observe(this, DiyNotifyObserver(this, 0))
        viewModel.dataEvent.observe(this, DataObserver(this, 1))

        // The native ad is shown in the container and loaded again for later use, and the splash
        // ad is shown only if one is available.
        val adContainer = binding.adContainer
        AdLoader.showAd(adContainer, "native3", null, this)
        AdLoader.loadAd(this, "native3", null)
        AdLoader.getAd("splash")?.show(this)
        // getAd may return null, in which case no listener is attached here, and save results from
        // that ad never reach adListener.
        AdLoader.getAd("general_rewarded")?.addListener(adListener)
        AdLoader.loadAd(this, "general_rewarded", null)
        val context = App.getContext()
        val paramMap = AppUtils.createEventParams(context)
        AppEventReporter.report(App.getContext(), "diy_finish_page", "show", paramMap)
    }

    /**
     * Handles the rewarded-ad outcome: success saves and marks the theme, while failure only
     * redraws the unlock button.
     */
    private val adListener = object : AdListener() {
        override fun onSaveSuccess(oid: String) {
            super.onSaveSuccess(oid)
            val model = viewModel
            val theme = model.theme
            if (theme != null) {
                // Sound settings change only when the theme has a sound: a loadable effect gets
                // the stored volume and enables sound, and an unloadable one clears the player and
                // disables it.
                if (theme.sound != null) {
                    val currentAudioConfig = SoundEffectLoader.load(theme.sound)
                    val config = ServiceManager.getService(ServiceType.SERVICE_SETTING) as SettingService
                    if (currentAudioConfig != null) {
                        currentAudioConfig.setVolume(config.getVolume())
                        SoundPlayer.getInstance().setSound(currentAudioConfig)
                        config.setSoundEnabled(true)
                    } else {
                        SoundPlayer.getInstance().setSound(null)
                        config.setSoundEnabled(false)
                    }
                }

                // The saved theme returned here is what the apply button later hands to
                // applyTheme; listeners are notified before the cache is invalidated.
                val themeConfig = ThemeConfig.Holder.INSTANCE
                model.changeTheme = themeConfig.saveCustomTheme(theme)
                themeConfig.notifyChanged()
                themeConfig.cache.invalidate()
                theme.isSaved = true

                App.getInstance()
                val m = AppEventReporter.Params()
                // The url falls back to "own_pic" when OwnerInfo has none.
                m.put("url", OwnerInfo.url ?: "own_pic")
                AppEvents.report("theme_customized_save", "success", "item", m)

                val mButtonEffectItem: ButtonEffectItem? = theme.buttonEffect
                if (mButtonEffectItem != null && mButtonEffectItem.type != 0) {
                    val mButtonEffectId = mButtonEffectItem.id
                    val bundle = Bundle()
                    bundle.putString("pkgName", App.getContext().packageName)
                    bundle.putString("themeVersion", "20180126")
                    bundle.putString("button_effect_id", mButtonEffectId.toString())
                }
            }
            // Runs even when the view model has no theme; with the type now APPLY, unlockTheme
            // returns at its PURCHASE check.
            model.mutableActionType.value = ActionType.APPLY
        }

        // Lets the user retry by showing the unlock text or the loading image again.
        override fun onSaveFailure(oid: String) {
            refreshAdUnlockState()
        }
    }

    /**
     * Back behaves the same as the close button, calling onExit before finishing.
     */
    override fun onBackPressed() {
        viewModel.onExit()
        finish()
    }

    override fun onDestroy() {
        // Removing the listener stops later ad callbacks from reaching this destroyed activity and
        // its view model.
        AdLoader.getAd("general_rewarded")?.removeListener(adListener)
        super.onDestroy()
    }

    /**
     * Acts only while the action type is PURCHASE; a null or different type returns early, so no
     * ad is shown and no click is reported.
     */
    fun unlockTheme() {
        val adStatus: ActionType = viewModel.actionType.value ?: return
        if (adStatus != ActionType.PURCHASE) {
            return
        }
        val adProvider = AdLoader.getAd("general_rewarded")
        // A ready ad is shown; if there is no ad or it is not ready, a load is started and the
        // button switches to its loading state.
        if (adProvider?.isReady(null) == true) {
            AdLoader.getAd("general_rewarded")?.show(this)
        } else {
            AdLoader.loadAd(this, "general_rewarded", null)
            refreshAdUnlockState()
        }
        val context = App.getContext()
        val paramMap = AppUtils.createEventParams(context)
        AppEventReporter.report(App.getContext(), "diy_finish_page", "unlock_click", paramMap)
    }

    /**
     * Does nothing once the activity is finishing, because the views are about to go away.
     */
    fun refreshAdUnlockState() {
        if (isFinishing) return
        val adProvider = AdLoader.getAd("general_rewarded")

        // The view returned by the branch is made visible afterwards
        ViewUtils.visible(
            if (adProvider?.isLoading(null) == true) {
                ViewUtils.gone(binding.tvAdUnlock)
                ViewUtils.visible(binding.bgAdView)
                binding.loadingIV
            } else {
                ViewUtils.gone(binding.loadingIV)
                ViewUtils.visible(binding.bgAdView)
                binding.tvAdUnlock
            }
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_diy_theme_save_close -> {
                viewModel.onExit()
                finish()
            }
            // Tapping the ad background, the unlock text or the preview (below) all lead to the
            // same PURCHASE-only unlock path.
            R.id.bgAdView, R.id.tvAdUnlock -> {
                unlockTheme()
            }
            R.id.tv_diy_theme_save_apply -> {
                // 勾上键盘服务
                if (SetupHelper.isSetupRequired(this)) {
                    // Three is only the initial capacity, matching the three entries put below.
                    val bundle = Bundle(3).apply {
                        putString("name", "diy")
                        putString("key", "diy")
                        putString("source", "diy")
                    }
                    val intent = Intent(this, SetupKeyboardActivity::class.java)
                    intent.putExtra("extra_bundle", bundle)
                    AppUtils.launchIntent(resultLauncher, intent)
                    return
                }
                // 键盘服务勾上中，直接应用主题
                val model = viewModel
                val themeInfo = model.changeTheme
                // changeTheme is null until a rewarded-ad save succeeds; in that case nothing is
                // applied, but the click is still reported.
                if (themeInfo != null) {
                    ThemeConfig.Holder.INSTANCE.applyTheme(themeInfo)
                    model.themeApplied.value = true
                }
                val context = App.getContext()
                val paramMap = AppUtils.createEventParams(context)
                AppEventReporter.report(App.getContext(), "diy_finish_page", "apply_click", paramMap)
            }
            R.id.theme_preview_layout -> {
                unlockTheme()
            }
        }
    }
}
