// Stand-in for the reader library's SocialService (com.ralsavia.reader): a started service that does nothing.
package com.ralsavia.reader.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SocialService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
