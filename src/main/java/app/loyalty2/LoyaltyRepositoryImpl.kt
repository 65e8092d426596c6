package app.loyalty2

import app.featureflag.FeatureGate

/**
 * The loyalty repository the DI graph builds from the remote data source (the loyalty calls in
 * [LoyaltyRepository]) and the feature gate.
 */
class LoyaltyRepositoryImpl(
    private val remoteDataSource: LoyaltyRepository,
    private val featureGate: FeatureGate
) : LoyaltyRepository2
