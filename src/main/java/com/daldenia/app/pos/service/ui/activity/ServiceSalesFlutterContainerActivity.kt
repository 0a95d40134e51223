/*
 * Exposes the Flutter host activity at a router path, adding no behaviour.
 */
package com.daldenia.app.pos.service.ui.activity

import com.daldenia.app.flutter.activity.AppFlutterActivity
import router.Route

@Route(path = ["flutterpospackagedetail"])
class ServiceSalesFlutterContainerActivity : AppFlutterActivity()
