/*
 * Uses GPSData as the message payload and answers dataIsValid by passing data to GPSData.isValid.
 */
package com.privilin.hmcp.beans;

public class GPSWsMessage extends BaseWsMessage<GPSData> {

    @Override
    public boolean dataIsValid() {
        return GPSData.isValid(data);
    }
}
