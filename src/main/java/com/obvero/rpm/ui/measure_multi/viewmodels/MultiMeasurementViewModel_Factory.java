/*
 * Builds MultiMeasurementViewModel instances for Dagger by holding one Provider per constructor
 * dependency and resolving all thirteen of them each time get() is called. Callers obtain the
 * factory through create(), which only wires the providers together. get() then passes the freshly
 * resolved values to newInstance(), which calls the view model constructor. Because providers are
 * held rather than values, the Bluetooth service, socket, repositories and other dependencies are
 * not resolved until a view model is actually requested. The constructor, create(), get() and
 * newInstance() share one parameter order, and that order follows the view model constructor.
 */
package com.obvero.rpm.ui.measure_multi.viewmodels;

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

public final class MultiMeasurementViewModel_Factory implements Factory<MultiMeasurementViewModel> {
  /**
   * Each provider field is final and set once in the constructor; the providers are only read
   * later, inside get().
   */
  private final Provider<Context> contextProvider;

  private final Provider<HealthDeviceRepository> repositoryProvider;

  private final Provider<VitalSignMeasureRepository> vsRepositoryProvider;

  private final Provider<UserAuth> userAuthProvider;

  private final Provider<BluService> bleRepositoryProvider;

  private final Provider<HealthLogService> healthLogServiceProvider;

  private final Provider<LocalizedUnit> localizedUnitProvider;

  private final Provider<CalibSPO2Repository> calibSPO2RepositoryProvider;

  private final Provider<FileDataSource> fileDataSourceProvider;

  /**
   * The socket is supplied like any other dependency; whether each get() receives the same socket
   * or a new one depends on how this provider is bound.
   */
  private final Provider<Socket> mSocketProvider;

  private final Provider<BodyTemporatureRepository> bodyTemperatureRepositoryProvider;

  private final Provider<GlucoseRepository> glucoseRepositoryProvider;

  private final Provider<PeripheralService> peripheralServiceProvider;

  /**
   * Stores the providers without calling them, so building the factory never triggers construction
   * of any dependency.
   */
  public MultiMeasurementViewModel_Factory(Provider<Context> contextProvider,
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
  public MultiMeasurementViewModel get() {
    // Resolves every provider in argument order on each call and builds a new view model each
    // time; an exception from any provider's get() propagates out and no view model is returned.
    return newInstance(contextProvider.get(), repositoryProvider.get(), vsRepositoryProvider.get(), userAuthProvider.get(), bleRepositoryProvider.get(), healthLogServiceProvider.get(), localizedUnitProvider.get(), calibSPO2RepositoryProvider.get(), fileDataSourceProvider.get(), mSocketProvider.get(), bodyTemperatureRepositoryProvider.get(), glucoseRepositoryProvider.get(), peripheralServiceProvider.get());
  }

  /**
   * Static entry point that mirrors the constructor; it adds no checks, so a null provider is
   * stored as is and only fails when get() dereferences it.
   */
  public static MultiMeasurementViewModel_Factory create(Provider<Context> contextProvider,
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
    return new MultiMeasurementViewModel_Factory(contextProvider, repositoryProvider, vsRepositoryProvider, userAuthProvider, bleRepositoryProvider, healthLogServiceProvider, localizedUnitProvider, calibSPO2RepositoryProvider, fileDataSourceProvider, mSocketProvider, bodyTemperatureRepositoryProvider, glucoseRepositoryProvider, peripheralServiceProvider);
  }

  /**
   * Lets callers that already hold resolved dependencies build the view model directly, without
   * providers; get() also funnels through here, so there is a single construction path.
   */
  public static MultiMeasurementViewModel newInstance(Context context,
      HealthDeviceRepository repository, VitalSignMeasureRepository vsRepository,
      UserAuth userAuth, BluService bleRepository, HealthLogService healthLogService,
      LocalizedUnit localizedUnit, CalibSPO2Repository calibSPO2Repository,
      FileDataSource fileDataSource, Socket mSocket,
      BodyTemporatureRepository bodyTemperatureRepository, GlucoseRepository glucoseRepository,
      PeripheralService peripheralService) {
    // Arguments are passed by position, so this call must stay in step with the parameter order of
    // the view model constructor.
    return new MultiMeasurementViewModel(context, repository, vsRepository, userAuth, bleRepository, healthLogService, localizedUnit, calibSPO2Repository, fileDataSource, mSocket, bodyTemperatureRepository, glucoseRepository, peripheralService);
  }
}
