/*
 * Holds one user's role assignment within an organization as nullable mutable fields, with status
 * defaulting to 0, and is marked as a Bean.
 */
package com.quarinex.common.function.model

import bean.Bean

data class UserRoleInfo(
    var id: String? = null,
    var userId: String? = null,
    var orgId: String? = null,
    var orgCode: String? = null,
    var orgName: String? = null,
    var orgType: String? = null,
    var roleId: String? = null,
    var roleCode: String? = null,
    var roleName: String? = null,
    var roleType: String? = null,
    var source: String? = null,
    var status: Int? = 0
) : Bean
