/*
 * Handles messages posted to the AdController's handler: for message code 1000, and only while the
 * controller is not finished, it stores the AdProperty carried in msg.obj on the controller and
 * then raises the controller's load score.
 */
package com.nordetix.ad;

import android.os.Handler;
import android.os.Message;

import com.nordetix.ad.bean.AdProperty;
import com.nordetix.ad.utils.LogUtil;

class AdControllerHandler extends Handler
{
    /**
     * Shared controller whose isFinished flag, mAdProperty field and load score this handler reads
     * and writes; it is fixed at construction.
     */
    final AdController controller;
    
    AdControllerHandler( AdController controller )
    {
        super();
        this.controller = controller;
    }
    
    @Override
    public void handleMessage( Message msg )
    {
        switch ( msg.what )
        {
            case 1000:
                if ( !controller.isFinished )
                {
                    // Senders of code 1000 must put an AdProperty (or null) in msg.obj, otherwise
                    // this cast throws ClassCastException.
                    AdProperty property =(AdProperty)msg.obj;
                    // 广告已经释放 就不再显示
                    if ( controller.isFinished )
                    {
                        return;
                    }
                    controller.mAdProperty = property;
                    // 收到广告展示指令之后增加加载分数
                    LogUtil.e("AdController", "add score hanle "+controller.mCurrentScore);
                    controller.addAdLoadScore();
                }
                break;
        }
    }
}
