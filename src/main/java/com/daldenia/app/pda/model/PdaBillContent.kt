/*
 * Parcelable wrapper around one nullable PdaBillContentResult.
 */
package com.daldenia.app.pda.model

import android.os.Parcelable

import bean.Bean
import kotlinx.parcelize.Parcelize

@Parcelize
data class PdaBillContent(
    var result: PdaBillContentResult?
) : Parcelable, Bean
