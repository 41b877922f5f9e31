package com.obvero.rpm;

import android.app.Activity;
import com.obvero.rpm.healthwidget.HealthWidgetConfigureActivity;
import com.obvero.rpm.healthwidget.HealthWidgetConfigureActivity_MembersInjector;
import com.obvero.rpm.ui.activity.FragmentFactoryActivity;
import com.obvero.rpm.ui.activity.MainActivity;
import com.obvero.rpm.ui.autopilot.AutoPilotActivity;
import com.obvero.rpm.ui.base.BaseActivity_MembersInjector;
import com.obvero.rpm.ui.base.BaseAuthActivity;
import com.obvero.rpm.ui.base.BaseAuthActivity_MembersInjector;
import com.obvero.rpm.ui.connect_dexcom.DexcomConnectActivity;
import com.obvero.rpm.ui.dmp.DmpActivity;
import com.obvero.rpm.ui.dmp.video.DmpAdvanceActivity;
import com.obvero.rpm.ui.dmp.video.DmpAdvanceActivity_MembersInjector;
import com.obvero.rpm.ui.kyc.KYCActivity;
import com.obvero.rpm.ui.onboarding.OnBoardingActivity;
import com.obvero.rpm.ui.onboarding.OnBoardingActivity_MembersInjector;
import com.obvero.rpm.ui.splash.SplashActivity;
import com.obvero.rpm.ui.splash.SplashActivity_MembersInjector;
import com.obvero.rpm.ui.tutorial.TutorialActivity;
import com.obvero.rpm.ui.user_forgot_pwd.ForgotPasswordActivity;
import com.obvero.rpm.ui.user_login.LoginActivity;
import com.obvero.rpm.ui.user_login.LoginActivity_MembersInjector;
import com.obvero.rpm.ui.user_login.sync_required.LoadingInformationActivity;
import dagger.internal.Preconditions;

/**
 * Singleton-level container. Only the activity component and its builder appear in this class.
 */
public final class DaggerApp_HiltComponents_SingletonC {
    private static final class ActivityCImpl extends App_HiltComponents.ActivityC {
        private final SingletonCImpl singletonCImpl;

        private FragmentFactoryActivity injectFragmentFactoryActivity2(
                FragmentFactoryActivity instance) {
            // Base-class members go in first, BaseActivity then BaseAuthActivity, so subclass
            // fields are set after the ones they may rely on.
            BaseActivity_MembersInjector.injectStarter(instance, singletonCImpl.starterBroadCastProvider.get());
            BaseAuthActivity_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
            return instance;
        }

        private MainActivity injectMainActivity2(MainActivity instance) {
            BaseActivity_MembersInjector.injectStarter(instance, singletonCImpl.starterBroadCastProvider.get());
            BaseAuthActivity_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
            return instance;
        }

        /**
         * Only the starter is injected here, with no userAuth. The same holds for DexcomConnect,
         * Tutorial, ForgotPassword and KYC.
         */
        private AutoPilotActivity injectAutoPilotActivity2(AutoPilotActivity instance) {
            BaseActivity_MembersInjector.injectStarter(instance, singletonCImpl.starterBroadCastProvider.get());
            return instance;
        }

        private DexcomConnectActivity injectDexcomConnectActivity2(DexcomConnectActivity instance) {
            BaseActivity_MembersInjector.injectStarter(instance, singletonCImpl.starterBroadCastProvider.get());
            return instance;
        }

        private DmpActivity injectDmpActivity2(DmpActivity instance) {
            BaseActivity_MembersInjector.injectStarter(instance, singletonCImpl.starterBroadCastProvider.get());
            BaseAuthActivity_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
            return instance;
        }

        private DmpAdvanceActivity injectDmpAdvanceActivity2(DmpAdvanceActivity instance) {
            BaseActivity_MembersInjector.injectStarter(instance, singletonCImpl.starterBroadCastProvider.get());
            BaseAuthActivity_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
            // localizedUnit is set after the auth members. Only DmpAdvanceActivity receives it.
            DmpAdvanceActivity_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
            return instance;
        }

        private OnBoardingActivity injectOnBoardingActivity2(OnBoardingActivity instance) {
            BaseActivity_MembersInjector.injectStarter(instance, singletonCImpl.starterBroadCastProvider.get());
            OnBoardingActivity_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
            return instance;
        }

        private SplashActivity injectSplashActivity2(SplashActivity instance) {
            BaseActivity_MembersInjector.injectStarter(instance, singletonCImpl.starterBroadCastProvider.get());
            // healthDeviceRepository() is a method call, not a provider lookup, so each injection
            // calls it again.
            SplashActivity_MembersInjector.injectRepository(instance, singletonCImpl.healthDeviceRepository());
            SplashActivity_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
            return instance;
        }

        private TutorialActivity injectTutorialActivity2(TutorialActivity instance) {
            BaseActivity_MembersInjector.injectStarter(instance, singletonCImpl.starterBroadCastProvider.get());
            return instance;
        }

        private ForgotPasswordActivity injectForgotPasswordActivity2(
                ForgotPasswordActivity instance) {
            BaseActivity_MembersInjector.injectStarter(instance, singletonCImpl.starterBroadCastProvider.get());
            return instance;
        }

        private LoadingInformationActivity injectLoadingInformationActivity2(
                LoadingInformationActivity instance) {
            BaseActivity_MembersInjector.injectStarter(instance, singletonCImpl.starterBroadCastProvider.get());
            BaseAuthActivity_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
            return instance;
        }

        /**
         * Used for BaseAuthActivity instances with no more specific injector. It sets only the two
         * base members.
         */
        private BaseAuthActivity injectBaseAuthActivity2(BaseAuthActivity instance) {
            BaseActivity_MembersInjector.injectStarter(instance, singletonCImpl.starterBroadCastProvider.get());
            BaseAuthActivity_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
            return instance;
        }

        private HealthWidgetConfigureActivity injectHealthWidgetConfigureActivity2(
                HealthWidgetConfigureActivity instance) {
            BaseActivity_MembersInjector.injectStarter(instance, singletonCImpl.starterBroadCastProvider.get());
            HealthWidgetConfigureActivity_MembersInjector.injectLogRepository(instance, singletonCImpl.patientLogRepository());
            HealthWidgetConfigureActivity_MembersInjector.injectHealthDeviceRepository(instance, singletonCImpl.healthDeviceRepository());
            // This activity gets userAuth through its own injector rather than BaseAuthActivity's.
            // Changing its base class means moving this line.
            HealthWidgetConfigureActivity_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
            HealthWidgetConfigureActivity_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
            return instance;
        }

        private KYCActivity injectKYCActivity2(KYCActivity instance) {
            BaseActivity_MembersInjector.injectStarter(instance, singletonCImpl.starterBroadCastProvider.get());
            return instance;
        }

        private LoginActivity injectLoginActivity2(LoginActivity instance) {
            BaseActivity_MembersInjector.injectStarter(instance, singletonCImpl.starterBroadCastProvider.get());
            BaseAuthActivity_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
            LoginActivity_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
            return instance;
        }
    }

    /**
     * Collects the one required Activity before a component can be built. The two parent
     * components are fixed at construction.
     */
    private static final class ActivityCBuilder implements App_HiltComponents.ActivityC.Builder {
        private Activity activity;
        private final SingletonCImpl singletonCImpl;
        private final ActivityRetainedCImpl activityRetainedCImpl;

        private ActivityCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ActivityCBuilder activity(Activity activity) {
            // A null Activity is rejected here, when it is passed in, rather than later at
            // build().
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public App_HiltComponents.ActivityC build() {
            // build() throws if activity() was never called, so an activity component never exists
            // without its Activity.
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            // Each build() returns a new component. The singleton and retained parents are shared
            // with it, not copied.
            return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
        }
    }
}
