/*
 * Holds one integer status; equality and hashing both depend on that status alone, so two
 * instances with the same status are equal and hash alike. toString builds its text through
 * WindowUtils.concat.
 */
package br.com.altelio.contadigital.model.request.onboarding_request;

import util.WindowUtils;

public final class FaceMatchInfo {

    private int status;

    @Override
    public final String toString() {
        return WindowUtils.concat("FaceMatchInfo(status=", this.status, ")");
    }

    public final int getStatus() {
        return this.status;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof FaceMatchInfo)) {
            return false;
        } else {
            FaceMatchInfo other = (FaceMatchInfo) object;
            return this.status == other.status;
        }
    }

    @Override
    public final int hashCode() {
        // The status is returned directly as the hash, which stays consistent with equals because
        // equals compares nothing else.
        return this.status;
    }
}
