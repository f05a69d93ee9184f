// Stand-in for the MSA OAID SDK's IIdentifierListener: receives the device's ids.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {

    void OnSupport(boolean isSupport, IdSupplier supplier);
}
