/*
 * Delivers the percentage carried in arg1 to the owner's wipe listener on the handler's thread,
 * doing nothing when no listener is set.
 */
package com.android.orderlier.view;

import android.os.Handler;
import android.os.Message;

class WipeProgressHandler extends Handler {
	final Text_Rubbler owner;
	WipeProgressHandler(Text_Rubbler owner){
		this.owner = owner;
	}
	
	
	@Override  
    public  void  handleMessage(Message msg) {  
         if (  owner.mWipeListener !=  null)  
         {                
                 int  progress = msg.arg1;  
                 owner.mWipeListener.onWipe(progress);  
         }  
     }  


}
