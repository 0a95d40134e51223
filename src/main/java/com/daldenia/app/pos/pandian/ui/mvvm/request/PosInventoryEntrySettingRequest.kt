/*
 * Request holder for the settings page that keeps its view model reference but defines no calls of
 * its own.
 */
package com.daldenia.app.pos.pandian.ui.mvvm.request

import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.daldenia.app.pos.pandian.ui.mvvm.viewmodel.PosInventoryEntrySettingViewModel

class PosInventoryEntrySettingRequest(val viewModel: PosInventoryEntrySettingViewModel) : JPBaseRequest() {



}
