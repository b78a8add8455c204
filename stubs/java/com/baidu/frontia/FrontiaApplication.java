// Stand-in for Baidu Frontia's FrontiaApplication, the base of CrashApplication: a plain
// Application, since no Baidu service is rebuilt here.
package com.baidu.frontia;

import android.app.Application;

public class FrontiaApplication extends Application {
}
