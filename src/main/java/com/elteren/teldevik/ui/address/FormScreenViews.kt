/*
 * Gives the generic views of FormScreenBinding the add-address names that AddAddressFragment uses,
 * as internal extension getters visible only inside this module. Each getter reads the binding
 * field on every access, so nothing is cached and an alias is valid exactly as long as its
 * binding. Every alias points to a different field, so no two names share a widget.
 */
package com.elteren.teldevik.ui.address

import app.binding.FormScreenBinding

/*
 * The add-address form's views under the names AddAddressFragment reads them by. Its layout
 * (form_screen, bound by FormScreenBinding) carries only plain field names, so each name here says
 * which of its views holds that part of the form.
 */

// Text fields: contact name, mobile, e-mail, street, suburb, state, postcode.
internal val FormScreenBinding.etAddress get() = inputFieldOne
/**
 * Each group assigns its numbered fields in the alphabetical order of the alias names, from
 * etAddress on One to etSuburb on Seven; renaming an alias does not move its view.
 */
internal val FormScreenBinding.etCompany get() = inputFieldTwo
internal val FormScreenBinding.etEmail get() = inputFieldThree
internal val FormScreenBinding.etMobile get() = inputFieldFour
internal val FormScreenBinding.etPostcode get() = inputFieldFive
internal val FormScreenBinding.etState get() = inputFieldSix
internal val FormScreenBinding.etSuburb get() = inputFieldSeven

// Options.
internal val FormScreenBinding.cbConstructionAddress get() = checkBoxOne
internal val FormScreenBinding.cbDefaultShippingAddress get() = checkBoxTwo
internal val FormScreenBinding.cbLeaveParcel get() = checkBoxThree
internal val FormScreenBinding.cbSaveAddress get() = checkBoxFour
internal val FormScreenBinding.cbUseAsBilling get() = checkBoxFive

// Shipping-note and address-summary actions.
internal val FormScreenBinding.btnAddShippingNotes get() = primaryButton
/**
 * Only btnAddShippingNotes uses primaryButton; the change, edit and remove actions are backed by
 * the subtitle, caption and label1 views, so their click handlers attach to those views.
 */
internal val FormScreenBinding.btnChangeShippingNotes get() = subtitleText
internal val FormScreenBinding.btnEditAddress get() = captionText
internal val FormScreenBinding.btnRemoveShippingNotes get() = label1

// Texts.
internal val FormScreenBinding.tvTitle get() = titleText
internal val FormScreenBinding.selectedParcelNoteText get() = label2
internal val FormScreenBinding.tvAddressSummary get() = label3
internal val FormScreenBinding.tvEnterAddressManually get() = label4
internal val FormScreenBinding.tvOtherParcelNote get() = label5
internal val FormScreenBinding.tvParcelNoteRequired get() = label6
internal val FormScreenBinding.tvRemoveAddress get() = label7
internal val FormScreenBinding.tvShippingNotes get() = label8

// Rows shown or hidden by mode and options.
internal val FormScreenBinding.llAddress get() = linearLayoutOne
internal val FormScreenBinding.llConstructionAddress get() = linearLayoutTwo
internal val FormScreenBinding.llDefaultShippingAddress get() = linearLayoutThree
internal val FormScreenBinding.llEtPostcode get() = linearLayoutFour
internal val FormScreenBinding.llLeaveParcel get() = linearLayoutFive
internal val FormScreenBinding.llOtherParcelNote get() = linearLayoutSix
internal val FormScreenBinding.llParcelNotes get() = linearLayoutSeven
/**
 * llState, llSuburb and llUseAsBilling resolve to frameLayout fields despite the ll prefix, and
 * the rl names to relativeLayout fields; callers should assume only what these layouts share.
 */
internal val FormScreenBinding.llState get() = frameLayoutOne
internal val FormScreenBinding.llSuburb get() = frameLayoutTwo
internal val FormScreenBinding.llUseAsBilling get() = frameLayoutThree
internal val FormScreenBinding.rlGoogleAddress get() = relativeLayoutOne
internal val FormScreenBinding.rlSaveAddress get() = relativeLayoutTwo
internal val FormScreenBinding.rlShippingNotesSection get() = relativeLayoutThree
internal val FormScreenBinding.vLastSeparator get() = dividerView
