// Stand-in for the CC live SDK's TemplateInfo (com.bokecc.sdk.mobile.live.pojo): passed to onLogin; the app reads none of it.
package com.bokecc.sdk.mobile.live.pojo;

public class TemplateInfo {
}
