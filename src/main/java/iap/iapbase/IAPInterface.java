/*
 * The contract for a payment channel. IAPBase builds implementations reflectively, so each one
 * needs a public no-argument constructor.
 */
package iap.iapbase;

import android.content.Intent;

/** A payment channel that IAPBase creates by its registered name and hands purchases to. */
public interface IAPInterface {
    void SetUserInfo(String data);

    void Init();

    void GetInfo(String data);

    void RequestRemoteProduct(String data);

    void Purchase(String data);

    void Finish(String data);

    void Uninit();

    void Refresh();

    void OnActivityResult(int requestCode, int resultCode, Intent data);
}
