/*
 * Builds MeasureSPO2ViewModel instances for Dagger from eight dependency providers, including an
 * SpO2 calibration repository, a file data source and a peripheral service. The providers are
 * stored at construction. Each get() call reads every provider once and passes the values to
 * newInstance, which calls the ViewModel constructor. The static create() and newInstance() let
 * other wiring code make the factory or the ViewModel directly.
 */
package com.obvero.rpm.ui.measure_spo2.viewModel;

import android.content.Context;

import com.obvero.core.data.local.file.FileDataSource;
import com.obvero.core.helper.bluetooth.BluService;
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.network.HealthLogService;
import com.obvero.rpm.ui.calib_input_bp.CalibSPO2Repository;
import com.obvero.rpm.ui.peripheral_setting.PeripheralService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeasureSPO2ViewModel_Factory implements Factory<MeasureSPO2ViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<VitalSignMeasureRepository> repositoryProvider;

  private final Provider<CalibSPO2Repository> calibSPO2RepositoryProvider;

  private final Provider<UserAuth> userAuthProvider;

  private final Provider<BluService> bluetoothServiceProvider;

  private final Provider<HealthLogService> healthLogServiceProvider;

  private final Provider<FileDataSource> fileDataSourceProvider;

  private final Provider<PeripheralService> peripheralServiceProvider;

  /**
   * Stores the eight providers unchanged and requests no dependency, so constructing the factory
   * does not create the calibration repository, file source or Bluetooth service.
   */
  public MeasureSPO2ViewModel_Factory(Provider<Context> contextProvider,
      Provider<VitalSignMeasureRepository> repositoryProvider,
      Provider<CalibSPO2Repository> calibSPO2RepositoryProvider,
      Provider<UserAuth> userAuthProvider, Provider<BluService> bluetoothServiceProvider,
      Provider<HealthLogService> healthLogServiceProvider,
      Provider<FileDataSource> fileDataSourceProvider,
      Provider<PeripheralService> peripheralServiceProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.calibSPO2RepositoryProvider = calibSPO2RepositoryProvider;
    this.userAuthProvider = userAuthProvider;
    this.bluetoothServiceProvider = bluetoothServiceProvider;
    this.healthLogServiceProvider = healthLogServiceProvider;
    this.fileDataSourceProvider = fileDataSourceProvider;
    this.peripheralServiceProvider = peripheralServiceProvider;
  }

  /**
   * Produces a new ViewModel on every call, reading each provider in constructor order. A provider
   * that throws stops the call before any ViewModel is created.
   */
  @Override
  public MeasureSPO2ViewModel get() {
    return newInstance(contextProvider.get(), repositoryProvider.get(), calibSPO2RepositoryProvider.get(), userAuthProvider.get(), bluetoothServiceProvider.get(), healthLogServiceProvider.get(), fileDataSourceProvider.get(), peripheralServiceProvider.get());
  }

  /**
   * Returns a new factory on each call, unlike the key factories, which return one shared
   * instance.
   */
  public static MeasureSPO2ViewModel_Factory create(Provider<Context> contextProvider,
      Provider<VitalSignMeasureRepository> repositoryProvider,
      Provider<CalibSPO2Repository> calibSPO2RepositoryProvider,
      Provider<UserAuth> userAuthProvider, Provider<BluService> bluetoothServiceProvider,
      Provider<HealthLogService> healthLogServiceProvider,
      Provider<FileDataSource> fileDataSourceProvider,
      Provider<PeripheralService> peripheralServiceProvider) {
    return new MeasureSPO2ViewModel_Factory(contextProvider, repositoryProvider, calibSPO2RepositoryProvider, userAuthProvider, bluetoothServiceProvider, healthLogServiceProvider, fileDataSourceProvider, peripheralServiceProvider);
  }

  /**
   * The eight arguments must line up with MeasureSPO2ViewModel's constructor, with
   * calibSPO2Repository third, bluetoothService fifth and peripheralService last. Any change to
   * that constructor needs the same change here and in get().
   */
  public static MeasureSPO2ViewModel newInstance(Context context,
      VitalSignMeasureRepository repository, CalibSPO2Repository calibSPO2Repository,
      UserAuth userAuth, BluService bluetoothService, HealthLogService healthLogService,
      FileDataSource fileDataSource, PeripheralService peripheralService) {
    return new MeasureSPO2ViewModel(context, repository, calibSPO2Repository, userAuth, bluetoothService, healthLogService, fileDataSource, peripheralService);
  }
}
