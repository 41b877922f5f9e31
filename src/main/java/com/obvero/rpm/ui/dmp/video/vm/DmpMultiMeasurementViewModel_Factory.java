/*
 * Builds a DmpMultiMeasurementViewModel for Dagger from thirteen providers. They cover an Android
 * Context, device, vital-sign, body-temperature and glucose repositories, a user-auth object, a
 * Bluetooth service, a health-log network service, localized units, an SpO2 calibration
 * repository, a file data source, a socket.io client Socket and a peripheral service. create wraps
 * the providers in a factory and the constructor stores them. get resolves every provider and
 * passes the values by position to newInstance, which runs the view model constructor. No provider
 * is read before get is called.
 */
package com.obvero.rpm.ui.dmp.video.vm;

import android.content.Context;

import com.obvero.core.data.local.file.FileDataSource;
import com.obvero.core.helper.bluetooth.BluService;
import com.obvero.core.helper.units.LocalizedUnit;
import com.obvero.rpm.data.local.db.repo.BodyTemporatureRepository;
import com.obvero.rpm.data.local.db.repo.GlucoseRepository;
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository;
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.network.HealthLogService;
import com.obvero.rpm.ui.calib_input_bp.CalibSPO2Repository;
import com.obvero.rpm.ui.peripheral_setting.PeripheralService;

import dagger.internal.Factory;

import io.socket.client.Socket;

import javax.inject.Provider;

public final class DmpMultiMeasurementViewModel_Factory implements Factory<DmpMultiMeasurementViewModel> {
  private final Provider<Context> contextProvider;

  /**
   * Several field names differ from their types (repository holds a HealthDeviceRepository,
   * bleRepository a BluService). The positions in get and newInstance, not the names, decide which
   * constructor argument each value becomes.
   */
  private final Provider<HealthDeviceRepository> repositoryProvider;

  private final Provider<VitalSignMeasureRepository> vsRepositoryProvider;

  private final Provider<UserAuth> userAuthProvider;

  private final Provider<BluService> bleRepositoryProvider;

  private final Provider<HealthLogService> healthLogServiceProvider;

  private final Provider<LocalizedUnit> localizedUnitProvider;

  private final Provider<CalibSPO2Repository> calibSPO2RepositoryProvider;

  private final Provider<FileDataSource> fileDataSourceProvider;

  private final Provider<Socket> mSocketProvider;

  private final Provider<BodyTemporatureRepository> bodyTemperatureRepositoryProvider;

  private final Provider<GlucoseRepository> glucoseRepositoryProvider;

  private final Provider<PeripheralService> peripheralServiceProvider;

  /**
   * Called by create. Each argument is stored unchanged, so a null provider is only noticed when
   * get dereferences it.
   */
  public DmpMultiMeasurementViewModel_Factory(Provider<Context> contextProvider,
      Provider<HealthDeviceRepository> repositoryProvider,
      Provider<VitalSignMeasureRepository> vsRepositoryProvider,
      Provider<UserAuth> userAuthProvider, Provider<BluService> bleRepositoryProvider,
      Provider<HealthLogService> healthLogServiceProvider,
      Provider<LocalizedUnit> localizedUnitProvider,
      Provider<CalibSPO2Repository> calibSPO2RepositoryProvider,
      Provider<FileDataSource> fileDataSourceProvider, Provider<Socket> mSocketProvider,
      Provider<BodyTemporatureRepository> bodyTemperatureRepositoryProvider,
      Provider<GlucoseRepository> glucoseRepositoryProvider,
      Provider<PeripheralService> peripheralServiceProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.vsRepositoryProvider = vsRepositoryProvider;
    this.userAuthProvider = userAuthProvider;
    this.bleRepositoryProvider = bleRepositoryProvider;
    this.healthLogServiceProvider = healthLogServiceProvider;
    this.localizedUnitProvider = localizedUnitProvider;
    this.calibSPO2RepositoryProvider = calibSPO2RepositoryProvider;
    this.fileDataSourceProvider = fileDataSourceProvider;
    this.mSocketProvider = mSocketProvider;
    this.bodyTemperatureRepositoryProvider = bodyTemperatureRepositoryProvider;
    this.glucoseRepositoryProvider = glucoseRepositoryProvider;
    this.peripheralServiceProvider = peripheralServiceProvider;
  }

  @Override
  public DmpMultiMeasurementViewModel get() {
    // Java evaluates these thirteen get calls left to right, so the providers are resolved in
    // constructor order. An exception from any provider stops the call before the view model
    // exists.
    return newInstance(contextProvider.get(), repositoryProvider.get(), vsRepositoryProvider.get(), userAuthProvider.get(), bleRepositoryProvider.get(), healthLogServiceProvider.get(), localizedUnitProvider.get(), calibSPO2RepositoryProvider.get(), fileDataSourceProvider.get(), mSocketProvider.get(), bodyTemperatureRepositoryProvider.get(), glucoseRepositoryProvider.get(), peripheralServiceProvider.get());
  }

  /**
   * Static entry point for building the factory. It only calls the constructor with the same
   * thirteen providers in the same order.
   */
  public static DmpMultiMeasurementViewModel_Factory create(Provider<Context> contextProvider,
      Provider<HealthDeviceRepository> repositoryProvider,
      Provider<VitalSignMeasureRepository> vsRepositoryProvider,
      Provider<UserAuth> userAuthProvider, Provider<BluService> bleRepositoryProvider,
      Provider<HealthLogService> healthLogServiceProvider,
      Provider<LocalizedUnit> localizedUnitProvider,
      Provider<CalibSPO2Repository> calibSPO2RepositoryProvider,
      Provider<FileDataSource> fileDataSourceProvider, Provider<Socket> mSocketProvider,
      Provider<BodyTemporatureRepository> bodyTemperatureRepositoryProvider,
      Provider<GlucoseRepository> glucoseRepositoryProvider,
      Provider<PeripheralService> peripheralServiceProvider) {
    return new DmpMultiMeasurementViewModel_Factory(contextProvider, repositoryProvider, vsRepositoryProvider, userAuthProvider, bleRepositoryProvider, healthLogServiceProvider, localizedUnitProvider, calibSPO2RepositoryProvider, fileDataSourceProvider, mSocketProvider, bodyTemperatureRepositoryProvider, glucoseRepositoryProvider, peripheralServiceProvider);
  }

  /**
   * Lets callers that already hold all thirteen dependencies construct the view model directly,
   * without going through providers.
   */
  public static DmpMultiMeasurementViewModel newInstance(Context context,
      HealthDeviceRepository repository, VitalSignMeasureRepository vsRepository,
      UserAuth userAuth, BluService bleRepository, HealthLogService healthLogService,
      LocalizedUnit localizedUnit, CalibSPO2Repository calibSPO2Repository,
      FileDataSource fileDataSource, Socket mSocket,
      BodyTemporatureRepository bodyTemperatureRepository, GlucoseRepository glucoseRepository,
      PeripheralService peripheralService) {
    // The arguments are forwarded unchanged in declaration order. Adding a dependency therefore
    // means editing the fields, the constructor, create, get and this method together.
    return new DmpMultiMeasurementViewModel(context, repository, vsRepository, userAuth, bleRepository, healthLogService, localizedUnit, calibSPO2Repository, fileDataSource, mSocket, bodyTemperatureRepository, glucoseRepository, peripheralService);
  }
}
