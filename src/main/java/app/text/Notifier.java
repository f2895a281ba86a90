package app.text;

import app.ad.report.StringLookup;

import app.util.ToastUtils;

import messaging.MessageSender;

public final class Notifier {
    public static void sendMessage(String key, String value, ToastUtils toastUtils) {
        String result = StringLookup.lookup(key, value);
        toastUtils.getClass();
        MessageSender.send(result);
    }
}
