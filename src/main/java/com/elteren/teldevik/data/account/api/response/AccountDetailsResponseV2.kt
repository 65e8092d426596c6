package com.elteren.teldevik.data.account.api.response

import com.elteren.teldevik.common.networking.models.response.BaseResponseV2
import kotlinx.serialization.Serializable

/** The v2 account details reply: `success.data` holds the account, `errors` the failure. */
@Serializable
class AccountDetailsResponseV2 : BaseResponseV2<AccountDetailsResponseData>()
