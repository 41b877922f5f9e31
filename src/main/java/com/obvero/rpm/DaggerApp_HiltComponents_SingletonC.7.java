package com.obvero.rpm;
import com.obvero.rpm.ui.base.BaseFragment_MembersInjector;
import com.obvero.rpm.ui.dmp.video.view.DmpAdvanceListFragment;
import com.obvero.rpm.ui.dmp.video.view.DmpDownloadListFragment;
import com.obvero.rpm.ui.dmp.video.view.DmpMeasurementFragment;
import com.obvero.rpm.ui.dmp.video.view.DmpReviewFragment;
import com.obvero.rpm.ui.dmp.video.view.DmpSummaryAnswerFragment;
import com.obvero.rpm.ui.dmp.video.view.DmpTestFragment;
import com.obvero.rpm.ui.dmp.video.view.DmpVideoFragment;
import com.obvero.rpm.ui.dmp.video.view.dialog.ManualInputDialogFragment;
import com.obvero.rpm.ui.dmp.video.view.dialog.ManualInputDialogFragment_MembersInjector;
import com.obvero.rpm.ui.home.HomeFragment;
import com.obvero.rpm.ui.kyc.KYCFragment;
import com.obvero.rpm.ui.kyc.KYCFragment_MembersInjector;
import com.obvero.rpm.ui.logbook.view.LogBookFragment;
import com.obvero.rpm.ui.logbook.view.cloud.CloudLogBookFragment;
import com.obvero.rpm.ui.logbook.view.local.LocalLogBookFragment;
import com.obvero.rpm.ui.logbook.view.local.LogBookDmpDetailFragment;
import com.obvero.rpm.ui.logbook.view.local.LogBookMeasurementDetailFragment;
import com.obvero.rpm.ui.measure_base_component.BaseMeasureFragment_MembersInjector;
import com.obvero.rpm.ui.measure_bpm.MeasureBPMFragment;
import com.obvero.rpm.ui.measure_ecg.MeasureECGFragment;
import com.obvero.rpm.ui.measure_glucose.MeasureGlucoseFragment;
import com.obvero.rpm.ui.measure_holter.MeasureHolterFragment;
import com.obvero.rpm.ui.measure_multi.views.MultiMeasurementFragment;
import com.obvero.rpm.ui.measure_pedometer.PedometerFragment;
import com.obvero.rpm.ui.measure_scale.MeasureScaleFragment;
import com.obvero.rpm.ui.measure_spirometer.SpirometerFragment;
import com.obvero.rpm.ui.measure_spo2.view.MeasureSPO2Fragment;
import com.obvero.rpm.ui.measure_thermometer.MeasureBodyTemperatureFragment;
import com.obvero.rpm.ui.measure_vbeat.MeasureVBeatFragment;
import com.obvero.rpm.ui.measure_watch.MeasureWatchFragment;
import com.obvero.rpm.ui.myhealth.HealthWebFragment;
import com.obvero.rpm.ui.onboarding.OBSetupFragment;
import com.obvero.rpm.ui.onboarding.OBSetupFragment_MembersInjector;
import com.obvero.rpm.ui.onboarding.WelcomeFragment;
import com.obvero.rpm.ui.peripheral_setting.PeripheralFragment;
import com.obvero.rpm.ui.permissions.PermissionsFragment;
import com.obvero.rpm.ui.phoneline_setup.FragmentPhoneLineSetup;
import com.obvero.rpm.ui.profile.ProfileFragment;

/**
 * Suppresses unchecked and raw-type warnings across the nested component classes. The injectors
 * are called with typed instances, but the providers they read from are stored as general fields.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerApp_HiltComponents_SingletonC {
   // Fragment-level component. Each injectXxx2 method fills the fields of an already-constructed
   // fragment and returns that same instance. Application-wide bindings are reached through
   // singletonCImpl. Bindings belonging to this component, such as loadingInformationRepository()
   // and remoteVersionRepository(), are called directly.
   private static final class FragmentCImpl extends App_HiltComponents.FragmentC {
     /**
      * Every inject method reads its shared dependencies through this reference, so it must be set
      * before any of them runs.
      */
     private final SingletonCImpl singletonCImpl;

      /**
       * Every fragment that takes the BaseFragment members receives the same three, in the same
       * order: user auth, shared prefs, then localized units. Any fragment-specific members come
       * after those three, so the base-class state is filled first.
       */
      private DmpAdvanceListFragment injectDmpAdvanceListFragment2(
          DmpAdvanceListFragment instance) {
        // Each call asks the provider at injection time. Whether two fragments end up holding the
        // same object depends on how the provider is bound in SingletonCImpl, not on this method.
        BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
        BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
        BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
        return instance;
      }

      private DmpDownloadListFragment injectDmpDownloadListFragment2(
          DmpDownloadListFragment instance) {
        BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
        BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
        BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
        return instance;
      }

      private DmpMeasurementFragment injectDmpMeasurementFragment2(
          DmpMeasurementFragment instance) {
        BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
        BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
        BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
        return instance;
      }

      private DmpReviewFragment injectDmpReviewFragment2(DmpReviewFragment instance) {
        BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
        BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
        BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
        return instance;
      }

      private DmpSummaryAnswerFragment injectDmpSummaryAnswerFragment2(
          DmpSummaryAnswerFragment instance) {
        BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
        BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
        BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
        return instance;
      }

      private DmpTestFragment injectDmpTestFragment2(DmpTestFragment instance) {
        BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
        BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
        BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
        return instance;
      }

      private DmpVideoFragment injectDmpVideoFragment2(DmpVideoFragment instance) {
        BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
        BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
        BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
        return instance;
      }

      /**
       * This dialog is filled through its own injector, not the BaseFragment one. It receives only
       * localized units, so it has no user auth or shared prefs field set here.
       */
      private ManualInputDialogFragment injectManualInputDialogFragment2(
          ManualInputDialogFragment instance) {
        ManualInputDialogFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
        return instance;
      }

      /**
       * Receives only the three BaseFragment members and nothing specific to its own class.
       */
      private HomeFragment injectHomeFragment2(HomeFragment instance) {
        BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
        BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
        BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
        return instance;
      }

      /**
       * Receives the three BaseFragment members plus one fragment-specific repository.
       */
      private KYCFragment injectKYCFragment2(KYCFragment instance) {
        BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
        BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
        BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
        // The value for the field named loginRepository comes from loadingInformationRepository(),
        // a method on this fragment component rather than on singletonCImpl. The binding is
        // resolved here, at fragment scope.
        KYCFragment_MembersInjector.injectLoginRepository(instance, loadingInformationRepository());
        return instance;
      }

      private LogBookFragment injectLogBookFragment2(LogBookFragment instance) {
        BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
        BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
        BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
        return instance;
      }

      private CloudLogBookFragment injectCloudLogBookFragment2(CloudLogBookFragment instance) {
        BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
        BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
        BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
        return instance;
      }

      private LocalLogBookFragment injectLocalLogBookFragment2(LocalLogBookFragment instance) {
        BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
        BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
        BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
        return instance;
      }

      private LogBookDmpDetailFragment injectLogBookDmpDetailFragment2(
          LogBookDmpDetailFragment instance) {
        BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
        BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
        BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
        return instance;
      }

      private LogBookMeasurementDetailFragment injectLogBookMeasurementDetailFragment2(
          LogBookMeasurementDetailFragment instance) {
        BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
        BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
        BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
        return instance;
      }

      /**
       * Measurement fragments get the three BaseFragment members followed by the two
       * BaseMeasureFragment members. The same five-step pattern repeats for ECG, glucose, holter,
       * pedometer, scale, spirometer, SpO2, body temperature, VBeat and watch.
       */
      private MeasureBPMFragment injectMeasureBPMFragment2(MeasureBPMFragment instance) {
        BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
        BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
        BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
        // patientLogRepository() and peripheralService() are method calls on singletonCImpl, not
        // provider lookups. Each injection triggers a separate call, and any sharing of instances
        // depends on what those methods return.
        BaseMeasureFragment_MembersInjector.injectLogRepository(instance, singletonCImpl.patientLogRepository());
        // Injected after the log repository, matching the order used in every other measurement
        // fragment.
        BaseMeasureFragment_MembersInjector.injectPeripheralService(instance, singletonCImpl.peripheralService());
        return instance;
      }

      private MeasureECGFragment injectMeasureECGFragment2(MeasureECGFragment instance) {
        BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
        BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
        BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
        BaseMeasureFragment_MembersInjector.injectLogRepository(instance, singletonCImpl.patientLogRepository());
        BaseMeasureFragment_MembersInjector.injectPeripheralService(instance, singletonCImpl.peripheralService());
        return instance;
      }

      private MeasureGlucoseFragment injectMeasureGlucoseFragment2(
          MeasureGlucoseFragment instance) {
        BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
        BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
        BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
        BaseMeasureFragment_MembersInjector.injectLogRepository(instance, singletonCImpl.patientLogRepository());
        BaseMeasureFragment_MembersInjector.injectPeripheralService(instance, singletonCImpl.peripheralService());
        return instance;
      }

      private MeasureHolterFragment injectMeasureHolterFragment2(MeasureHolterFragment instance) {
        BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
        BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
        BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
        BaseMeasureFragment_MembersInjector.injectLogRepository(instance, singletonCImpl.patientLogRepository());
        BaseMeasureFragment_MembersInjector.injectPeripheralService(instance, singletonCImpl.peripheralService());
        return instance;
      }

      /**
       * Unlike the single-device measurement fragments, this one receives only the BaseFragment
       * members. No log repository or peripheral service is set on it here.
       */
      private MultiMeasurementFragment injectMultiMeasurementFragment2(
          MultiMeasurementFragment instance) {
        BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
        BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
        BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
        return instance;
      }

      /**
       * The pedometer is filled with the BaseMeasureFragment members just like the named
       * measurement fragments, so it relies on the same log repository and peripheral service.
       */
      private PedometerFragment injectPedometerFragment2(PedometerFragment instance) {
        BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
        BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
        BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
        BaseMeasureFragment_MembersInjector.injectLogRepository(instance, singletonCImpl.patientLogRepository());
        BaseMeasureFragment_MembersInjector.injectPeripheralService(instance, singletonCImpl.peripheralService());
        return instance;
      }

      private MeasureScaleFragment injectMeasureScaleFragment2(MeasureScaleFragment instance) {
        BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
        BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
        BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
        BaseMeasureFragment_MembersInjector.injectLogRepository(instance, singletonCImpl.patientLogRepository());
        BaseMeasureFragment_MembersInjector.injectPeripheralService(instance, singletonCImpl.peripheralService());
        return instance;
      }

      private SpirometerFragment injectSpirometerFragment2(SpirometerFragment instance) {
        BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
        BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
        BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
        BaseMeasureFragment_MembersInjector.injectLogRepository(instance, singletonCImpl.patientLogRepository());
        BaseMeasureFragment_MembersInjector.injectPeripheralService(instance, singletonCImpl.peripheralService());
        return instance;
      }

      private MeasureSPO2Fragment injectMeasureSPO2Fragment2(MeasureSPO2Fragment instance) {
        BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
        BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
        BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
        BaseMeasureFragment_MembersInjector.injectLogRepository(instance, singletonCImpl.patientLogRepository());
        BaseMeasureFragment_MembersInjector.injectPeripheralService(instance, singletonCImpl.peripheralService());
        return instance;
      }

      private MeasureBodyTemperatureFragment injectMeasureBodyTemperatureFragment2(
          MeasureBodyTemperatureFragment instance) {
        BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
        BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
        BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
        BaseMeasureFragment_MembersInjector.injectLogRepository(instance, singletonCImpl.patientLogRepository());
        BaseMeasureFragment_MembersInjector.injectPeripheralService(instance, singletonCImpl.peripheralService());
        return instance;
      }

      private MeasureVBeatFragment injectMeasureVBeatFragment2(MeasureVBeatFragment instance) {
        BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
        BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
        BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
        BaseMeasureFragment_MembersInjector.injectLogRepository(instance, singletonCImpl.patientLogRepository());
        BaseMeasureFragment_MembersInjector.injectPeripheralService(instance, singletonCImpl.peripheralService());
        return instance;
      }

      private MeasureWatchFragment injectMeasureWatchFragment2(MeasureWatchFragment instance) {
        BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
        BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
        BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
        BaseMeasureFragment_MembersInjector.injectLogRepository(instance, singletonCImpl.patientLogRepository());
        BaseMeasureFragment_MembersInjector.injectPeripheralService(instance, singletonCImpl.peripheralService());
        return instance;
      }

      private HealthWebFragment injectHealthWebFragment2(HealthWebFragment instance) {
        BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
        BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
        BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
        return instance;
      }

      /**
       * Onboarding setup needs two version sources in addition to the BaseFragment members. They
       * are injected in a fixed order: the remote one first, then the app repository.
       */
      private OBSetupFragment injectOBSetupFragment2(OBSetupFragment instance) {
        BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
        BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
        BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
        // remoteVersionRepository() is resolved on this fragment component, while the next line
        // takes its value from an application-level provider.
        OBSetupFragment_MembersInjector.injectRemoteVersionRepository(instance, remoteVersionRepository());
        // The field named versionRepo receives the value from appRepositoryProvider, and the name
        // is kept as it stands. Because it goes through a provider, scoping is decided by that
        // binding.
        OBSetupFragment_MembersInjector.injectVersionRepo(instance, singletonCImpl.appRepositoryProvider.get());
        return instance;
      }

      /**
       * Receives only the three BaseFragment members.
       */
      private WelcomeFragment injectWelcomeFragment2(WelcomeFragment instance) {
        BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
        BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
        BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
        return instance;
      }

      private PeripheralFragment injectPeripheralFragment2(PeripheralFragment instance) {
        BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
        BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
        BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
        return instance;
      }

      private PermissionsFragment injectPermissionsFragment2(PermissionsFragment instance) {
        BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
        BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
        BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
        return instance;
      }

      /**
       * Receives only the three BaseFragment members. Fragment-specific fields, if there are any,
       * are not set by this method.
       */
      private FragmentPhoneLineSetup injectFragmentPhoneLineSetup2(FragmentPhoneLineSetup instance) {
        BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
        BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
        BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
        return instance;
      }

      /**
       * Receives only the three BaseFragment members. As with the other methods, the instance
       * passed in is returned unchanged apart from its injected fields.
       */
      private ProfileFragment injectProfileFragment2(ProfileFragment instance) {
        BaseFragment_MembersInjector.injectUserAuth(instance, singletonCImpl.userAuthProvider.get());
        BaseFragment_MembersInjector.injectSharedPrefs(instance, singletonCImpl.sharedPrefsNewProvideProvider.get());
        BaseFragment_MembersInjector.injectLocalizedUnit(instance, singletonCImpl.localizedUnitsProvider.get());
        return instance;
      }
   }
}
