// Stand-in for the Umeng update-check result (not served by Maven Central).
package com.umeng.update;

public class UpdateResponse {
}
