package app.loyalty2

/** The loyalty repository type that LoyaltyModule hands out; LoyaltyRepositoryImpl is its one implementation. */
interface LoyaltyRepository2
