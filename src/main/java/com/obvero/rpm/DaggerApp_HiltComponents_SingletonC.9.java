package com.obvero.rpm;

import android.app.Activity;
import com.obvero.rpm.healthwidget.HealthWidgetConfigureActivity;
import com.obvero.rpm.ui.activity.FragmentFactoryActivity;
import com.obvero.rpm.ui.activity.MainActivity;
import com.obvero.rpm.ui.autopilot.AutoPilotActivity;
import com.obvero.rpm.ui.base.BaseAuthActivity;
import com.obvero.rpm.ui.connect_dexcom.DexcomConnectActivity;
import com.obvero.rpm.ui.dmp.DmpActivity;
import com.obvero.rpm.ui.dmp.video.DmpAdvanceActivity;
import com.obvero.rpm.ui.kyc.KYCActivity;
import com.obvero.rpm.ui.onboarding.OnBoardingActivity;
import com.obvero.rpm.ui.splash.SplashActivity;
import com.obvero.rpm.ui.tutorial.TutorialActivity;
import com.obvero.rpm.ui.user_forgot_pwd.ForgotPasswordActivity;
import com.obvero.rpm.ui.user_login.LoginActivity;
import com.obvero.rpm.ui.user_login.sync_required.LoadingInformationActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerApp_HiltComponents_SingletonC {
  // Builder for the activity-retained component; the singleton component is fixed at construction
  // and the holder must be supplied before build().
  private static final class ActivityRetainedCBuilder implements App_HiltComponents.ActivityRetainedC.Builder {
    private SavedStateHandleHolder savedStateHandleHolder;

    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // A null holder is rejected here at the setter, before build() is called.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public App_HiltComponents.ActivityRetainedC build() {
      // build() throws if savedStateHandleHolder was never set, so the retained component can
      // never be created without it.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  // Per-activity component that keeps references to its singleton and activity-retained parents so
  // activity injections can reach bindings in either scope.
  private static final class ActivityCImpl extends App_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Each inject override forwards the instance to its matching private inject method.
     */
    @Override
    public void injectHealthWidgetConfigureActivity(
        HealthWidgetConfigureActivity healthWidgetConfigureActivity) {
      injectHealthWidgetConfigureActivity2(healthWidgetConfigureActivity);
    }

    @Override
    public void injectFragmentFactoryActivity(FragmentFactoryActivity fragmentFactoryActivity) {
      injectFragmentFactoryActivity2(fragmentFactoryActivity);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public void injectAutoPilotActivity(AutoPilotActivity autoPilotActivity) {
      injectAutoPilotActivity2(autoPilotActivity);
    }

    @Override
    public void injectBaseAuthActivity(BaseAuthActivity baseAuthActivity) {
      injectBaseAuthActivity2(baseAuthActivity);
    }

    @Override
    public void injectDexcomConnectActivity(DexcomConnectActivity dexcomConnectActivity) {
      injectDexcomConnectActivity2(dexcomConnectActivity);
    }

    @Override
    public void injectDmpActivity(DmpActivity dmpActivity) {
      injectDmpActivity2(dmpActivity);
    }

    @Override
    public void injectDmpAdvanceActivity(DmpAdvanceActivity dmpAdvanceActivity) {
      injectDmpAdvanceActivity2(dmpAdvanceActivity);
    }

    @Override
    public void injectKYCActivity(KYCActivity kYCActivity) {
      injectKYCActivity2(kYCActivity);
    }

    @Override
    public void injectOnBoardingActivity(OnBoardingActivity onBoardingActivity) {
      injectOnBoardingActivity2(onBoardingActivity);
    }

    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
      injectSplashActivity2(splashActivity);
    }

    @Override
    public void injectTutorialActivity(TutorialActivity tutorialActivity) {
      injectTutorialActivity2(tutorialActivity);
    }

    @Override
    public void injectForgotPasswordActivity(ForgotPasswordActivity forgotPasswordActivity) {
      injectForgotPasswordActivity2(forgotPasswordActivity);
    }

    @Override
    public void injectLoginActivity(LoginActivity loginActivity) {
      injectLoginActivity2(loginActivity);
    }

    @Override
    public void injectLoadingInformationActivity(LoadingInformationActivity loadingInformationActivity) {
      injectLoadingInformationActivity2(loadingInformationActivity);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory(
        ) {
      // Every call builds a fresh ViewModelCBuilder tied to the same singleton and
      // activity-retained components, together with the set of view-model keys.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }
  }

  // Component scoped to the activity-retained lifecycle, with its bindings served through
  // SwitchingProvider.
  private static final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
    /**
     * One provider class serves every binding in this component, choosing the binding by the int
     * id.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final int id;

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          // Id 0 yields the ActivityRetainedLifecycle from its module factory on each get() call.
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Any id without a case fails at once, so every id handed to this provider must match a
          // case above.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
