package com.dn.vi.app.base.helper

import com.shared.steps.flow.core.helper.AdInstance

suspend fun AdInstance.runStep() {
}
