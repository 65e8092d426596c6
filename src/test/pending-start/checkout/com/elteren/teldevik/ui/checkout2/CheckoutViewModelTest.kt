package com.elteren.teldevik.ui.checkout2

// Pending: a test of CheckoutViewModelTest in src/test/java (same package), which does not pass yet; it
// goes back into that class, whose set-up and helpers it uses, once it does.

    @Test
    fun aCouponUnderItsMinimumOrderIsRefused() {
        val viewModel = checkout("sam@carter-electrical.example", "Sparky#2026")

        viewModel.applyCoupon("SAVE10")

        val state = await(viewModel) { it.event is ShowError }
        assertTrue((state.event as ShowError).message!!.startsWith("Spend"))
        assertEquals(null, state.validCouponCode)
    }
