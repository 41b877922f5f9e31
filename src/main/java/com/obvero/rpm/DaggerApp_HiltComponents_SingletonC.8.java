package com.obvero.rpm;

import androidx.fragment.app.Fragment;
import com.obvero.rpm.ui.base.BaseFragment_MembersInjector;
import com.obvero.rpm.ui.base.BaseRemoteFragment_MembersInjector;
import com.obvero.rpm.ui.hub_diagnostic.HubDiagnosticFragment;
import com.obvero.rpm.ui.profile_update.UpdateProfileFragment;
import com.obvero.rpm.ui.reminder.views.ReminderCreateFragment;
import com.obvero.rpm.ui.reminder.views.RemoteScheduleDetailFragment;
import com.obvero.rpm.ui.reminder.views.SchedulerFragment;
import com.obvero.rpm.ui.report_problem.ReportProblemFragment;
import com.obvero.rpm.ui.setting_appearance.SettingAppearanceFragment;
import com.obvero.rpm.ui.setting_language.LanguageFragment;
import com.obvero.rpm.ui.setting_unit.SettingUnitsFragment;
import com.obvero.rpm.ui.setting_voice.VoiceSettingsFragment;
import com.obvero.rpm.ui.setting_voice.dialogs.PickAProfileBottomDialogFragment;
import com.obvero.rpm.ui.setting_voice.dialogs.PickAVoiceDialogFragment;
import com.obvero.rpm.ui.shortcuts.ShortcutsFragment;
import com.obvero.rpm.ui.sync_bp_history.SyncBPMHistoryFragment;
import com.obvero.rpm.ui.sync_conture_one.SyncContureOneHistoryFragment;
import com.obvero.rpm.ui.sync_e80.SyncE80Fragment;
import com.obvero.rpm.ui.sync_fora_ir20.SyncForaIr20Fragment;
import com.obvero.rpm.ui.sync_holter.SyncHolterFragment;
import com.obvero.rpm.ui.sync_uni_scale.SyncUniScaleFragment;
import com.obvero.rpm.ui.sync_vbeat.SyncVBeatFragment;
import com.obvero.rpm.ui.tutorial.TutorialFragment;
import com.obvero.rpm.ui.user_change_pwd.ChangePasswordFragment;
import com.obvero.rpm.ui.user_forgot_pwd.EnterOPTFragment;
import com.obvero.rpm.ui.user_forgot_pwd.ForgotPasswordFragment;
import com.obvero.rpm.ui.user_forgot_pwd.UpdatePasswordFragment;
import com.obvero.rpm.ui.user_login.DisclaimerDialogFragment;
import com.obvero.rpm.ui.user_login.WebpageFragment;
import com.obvero.rpm.ui.user_login.advanced.LoginAdvancedFragment;
import com.obvero.rpm.ui.user_login.fragment.LoginViaOtpFragment;
import com.obvero.rpm.ui.user_login.fragment.PublicSettingFragment;
import com.obvero.rpm.ui.user_login.fragment.ResetPasswordFragment;
import com.obvero.rpm.ui.user_login.login_via_deviceid.LoginViaDeviceFragment;
import com.obvero.rpm.ui.user_login.sync_required.LoadingInformationFragment;
import com.obvero.rpm.ui.vpn_configuration.VpnConfigurationFragment;
import com.obvero.rpm.ui.watch_calibration.CalibrationFragment;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Root holder for the application-level component. It has no instances; callers reach the graph
 * only through Builder, which yields a SingletonCImpl.
 */
public final class DaggerApp_HiltComponents_SingletonC {

  /**
   * Collects the one module the application component needs before build() is allowed.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * A null module is rejected here with a NullPointerException, so the failure shows at the call
     * site instead of at build().
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Each call creates a separate SingletonCImpl, so state held by its providers is per instance,
     * not process-wide. Calling build() twice gives two independent graphs.
     */
    public App_HiltComponents.SingletonC build() {
      // Throws IllegalStateException if applicationContextModule(...) was never called. This is
      // the only required input.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Per-fragment component. It reads its shared dependencies through the SingletonCImpl reference
   * and holds no providers of its own.
   */
  private static final class FragmentCImpl extends App_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    /**
     * Every injectXxx2 method below sets the same three BaseFragment fields in this order: user
     * auth, shared prefs, localized units. Each one pulls the value from the singleton's provider
     * at injection time and returns the same instance it was given, so calls can be chained. When
     * a new BaseFragment subclass is added, it needs all three calls, or those fields stay unset.
     */
    private UpdateProfileFragment injectUpdateProfileFragment2(UpdateProfileFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private ReminderCreateFragment injectReminderCreateFragment2(
        ReminderCreateFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private RemoteScheduleDetailFragment injectRemoteScheduleDetailFragment2(
        RemoteScheduleDetailFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private SchedulerFragment injectSchedulerFragment2(SchedulerFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private ReportProblemFragment injectReportProblemFragment2(ReportProblemFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private SettingAppearanceFragment injectSettingAppearanceFragment2(
        SettingAppearanceFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private LanguageFragment injectLanguageFragment2(LanguageFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private SettingUnitsFragment injectSettingUnitsFragment2(SettingUnitsFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private VoiceSettingsFragment injectVoiceSettingsFragment2(VoiceSettingsFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private ShortcutsFragment injectShortcutsFragment2(ShortcutsFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private SyncBPMHistoryFragment injectSyncBPMHistoryFragment2(SyncBPMHistoryFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private SyncContureOneHistoryFragment injectSyncContureOneHistoryFragment2(
        SyncContureOneHistoryFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private SyncE80Fragment injectSyncE80Fragment2(SyncE80Fragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private SyncForaIr20Fragment injectSyncForaIr20Fragment2(SyncForaIr20Fragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private SyncHolterFragment injectSyncHolterFragment2(SyncHolterFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private SyncUniScaleFragment injectSyncUniScaleFragment2(SyncUniScaleFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private SyncVBeatFragment injectSyncVBeatFragment2(SyncVBeatFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private TutorialFragment injectTutorialFragment2(TutorialFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private ChangePasswordFragment injectChangePasswordFragment2(ChangePasswordFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    /**
     * Besides the three base fields, this fragment also takes a remote auth repository from
     * remoteAuthRepository(). That method is called once for each injection.
     */
    private EnterOPTFragment injectEnterOPTFragment2(EnterOPTFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      // Runs after the base fields are set. A fragment that needs both sets of members must get
      // both injector calls.
      BaseRemoteFragment_MembersInjector.injectRemoteAuthRepository(instance, remoteAuthRepository());
      return instance;
    }

    private ForgotPasswordFragment injectForgotPasswordFragment2(ForgotPasswordFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    /**
     * Like the OTP screen, this fragment receives the three base fields plus a remote auth
     * repository from a fresh remoteAuthRepository() call.
     */
    private UpdatePasswordFragment injectUpdatePasswordFragment2(UpdatePasswordFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      BaseRemoteFragment_MembersInjector.injectRemoteAuthRepository(instance, remoteAuthRepository());
      return instance;
    }

    private WebpageFragment injectWebpageFragment2(WebpageFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private LoginAdvancedFragment injectLoginAdvancedFragment2(LoginAdvancedFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private LoginViaOtpFragment injectLoginViaOtpFragment2(LoginViaOtpFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private PublicSettingFragment injectPublicSettingFragment2(PublicSettingFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private ResetPasswordFragment injectResetPasswordFragment2(ResetPasswordFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private LoginViaDeviceFragment injectLoginViaDeviceFragment2(LoginViaDeviceFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private LoadingInformationFragment injectLoadingInformationFragment2(
        LoadingInformationFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private VpnConfigurationFragment injectVpnConfigurationFragment2(
        VpnConfigurationFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    private CalibrationFragment injectCalibrationFragment2(CalibrationFragment instance) {
      BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
      BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
      BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
      return instance;
    }

    /**
     * Of the four arguments, only the singleton component is kept. Members are resolved solely
     * from singleton-level providers and remoteAuthRepository().
     */
    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * Nothing is assigned to this fragment. The override only fulfils the FragmentC contract, so
     * any fields it expects must be set some other way.
     */
    @Override
    public void injectDisclaimerDialogFragment(
        DisclaimerDialogFragment disclaimerDialogFragment) {
    }

    /**
     * The body is empty, so this fragment gets no members from this component.
     */
    @Override
    public void injectHubDiagnosticFragment(HubDiagnosticFragment hubDiagnosticFragment) {
    }

    /**
     * The body is empty, so no members are set on this dialog.
     */
    @Override
    public void injectPickAProfileBottomDialogFragment(
        PickAProfileBottomDialogFragment pickAProfileBottomDialogFragment) {
    }

    /**
     * The body is empty, so no members are set on this dialog.
     */
    @Override
    public void injectPickAVoiceDialogFragment(
        PickAVoiceDialogFragment pickAVoiceDialogFragment) {
    }
  }

  /**
   * Builds a FragmentCImpl bound to the singleton, retained and activity components it was created
   * with. Only the fragment varies from one build to the next.
   */
  private static final class FragmentCBuilder implements App_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * This field is left mutable so fragment(...) can set it after construction. It stays null
     * until that call.
     */
    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * Rejects null immediately with a NullPointerException. A later call replaces the fragment set
     * earlier.
     */
    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    /**
     * Throws IllegalStateException if fragment(...) was never called. Each call returns a new
     * FragmentCImpl.
     */
    @Override
    public App_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Component that lives across activity recreation. It owns the lazily created
   * ActivityRetainedLifecycle provider and hands out activity builders.
   */
  private static final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    /**
     * Field initializers run before the constructor body, so this self-reference is already set
     * when initialize(...) passes it to SwitchingProvider.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      // Must run after singletonCImpl is assigned, because initialize(...) passes that field to
      // the provider it creates.
      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck makes the wrapped provider run at most once for each ActivityRetainedCImpl.
      // Later and concurrent get() calls all receive that first result.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    /**
     * A new ActivityCBuilder is returned on every call. All of them share this retained component
     * and its singleton.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Goes through the memoized provider, so repeated calls on one retained component return the
     * same object.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Chooses which binding to produce by the integer id fixed at construction. This lets a single
     * class stand in for several providers.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      /**
       * The unchecked cast is confined to the value returned for the selected id. The caller's T
       * has to match that id's binding.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          // Any id without a matching case throws AssertionError carrying that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
