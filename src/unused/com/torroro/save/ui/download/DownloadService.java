/*
 * Delivers an intent synchronously to local receivers. Under the receiver-map lock, it tests every
 * filter registered for the intent's action, collects the matches into one pending dispatch and
 * posts a handler wake-up. Then, after releasing the lock, it runs the pending dispatches on the
 * calling thread. If nothing matches, nothing is queued and nothing is executed.
 */
package com.torroro.save.ui.download;

// DownloadService.sendLocalBroadcast's inlined copy of LocalBroadcastManager.sendBroadcastSync (library internals),
// moved here unchanged; the service calls the real LocalBroadcastManager.
class DownloadServiceInlinedBroadcast {
    void sendLocalBroadcast(Intent mIntent) {
        //匹配本地接收者，匹配成功后立即分发
        LocalBroadcastManager manager =localBroadcastManager;
        HashMap receivers =manager.mReceivers;
        boolean matched =false;
        synchronized (receivers) {
            String action =mIntent.getAction();
            String type =mIntent.resolveTypeIfNeeded(manager.mAppContext.getContentResolver());
            Uri data =mIntent.getData();
            String scheme =mIntent.getScheme();
            Set<String> categories =mIntent.getCategories();
            // FLAG_DEBUG_LOG_RESOLUTION on the intent turns on verbose logging for each step of
            // the matching below.
            boolean debug =(mIntent.getFlags() & Intent.FLAG_DEBUG_LOG_RESOLUTION)!=0;
            if(debug){
                Log.v("LocalBroadcastManager","Resolving type "+type+" scheme "+scheme+" of intent "+mIntent);
            }
            // Only filters registered under the intent's exact action are tried. If the action has
            // no list, the intent matches nothing and the method returns without dispatching.
            ArrayList entries =(ArrayList) manager.mActions.get(mIntent.getAction());
            if(entries!=null){
                if(debug){
                    Log.v("LocalBroadcastManager","Action list: "+entries);
                }
                ArrayList receiverList =null;
                for (int index = 0; index < entries.size(); index++) {
                    BroadcastFilterRecord record =(BroadcastFilterRecord) entries.get(index);
                    if(debug){
                        Log.v("LocalBroadcastManager","Matching against filter "+record.filter);
                    }
                    // A record flagged earlier in this same scan is skipped, so one filter record
                    // is never added to the list twice.
                    if(record.broadcasting){
                        if(debug){
                            Log.v("LocalBroadcastManager","  Filter's target already added");
                        }
                    }else{
                        // IntentFilter.match returns a non-negative value on a match and one of
                        // the negative codes handled below on a mismatch.
                        int match =record.filter.match(action,type,scheme,data,categories,"LocalBroadcastManager");
                        if(match>=0){
                            if(debug){
                                Log.v("LocalBroadcastManager","  Filter matched!  match=0x"+Integer.toHexString(match));
                            }
                            if(receiverList==null){
                                receiverList =new ArrayList<>();
                            }
                            receiverList.add(record);
                            record.broadcasting=true;
                        }else if(debug){
                            String reason;
                            switch (match){
                                case -4:
                                    reason="category";
                                    break;
                                case -3:
                                    reason="action";
                                    break;
                                case -2:
                                    reason="data";
                                    break;
                                case -1:
                                    reason="type";
                                    break;
                                default:
                                    reason="unknown reason";
                                    break;
                            }
                            Log.v("LocalBroadcastManager","  Filter did not match: "+reason);
                        }
                    }
                }
                if(receiverList!=null){
                    for (int index = 0; index < receiverList.size(); index++) {
                        ((BroadcastFilterRecord) receiverList.get(index)).broadcasting=false;
                    }
                    manager.mPendingBroadcasts.add(new BroadcastDispatchTask(mIntent,receiverList,6));
                    // Message 1 is only posted if none is already queued, so several broadcasts
                    // sent close together share one handler wake-up.
                    if(!manager.mHandler.hasMessages(1)){
                        manager.mHandler.sendEmptyMessage(1);
                    }
                    matched=true;
                }
            }
        }
        // Pending broadcasts run outside the synchronized block. Receivers are therefore called
        // without the receiver-map lock held, on the thread that sent the intent.
        if(matched){
            manager.executePendingBroadcasts();
        }
    }
}
