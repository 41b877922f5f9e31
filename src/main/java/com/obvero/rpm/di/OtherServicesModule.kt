/*
 * Provides one Starter instance per component, cached through Dagger's Singleton scope.
 */
package com.obvero.rpm.di

import com.obvero.rpm.services.Starter
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object OtherServicesModule {

    @Provides
    @Singleton
    fun starterBroadCastProvider(): Starter = Starter()
}
