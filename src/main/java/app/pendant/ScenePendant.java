package app.pendant;

import android.view.View;

import app.util.message.MessageBuilder;

/**
 * Associe une scène à sa vue de pendentif
 */
public class ScenePendant {

    /**
     * Labelled mScene in toString.
     */
    public int sceneId;
    /**
     * Labelled mPendant in toString.
     */
    public View pendantView;

    /**
     * @param sceneId La scène
     * @param pendantView La vue du pendentif
     */
    public ScenePendant(int sceneId, View pendantView) {
        this.sceneId = sceneId;
        this.pendantView = pendantView;
    }

    @Override
    public String toString() {
        // Produces text like "ScenePendant{mScene=3, mPendant=...}".
        return MessageBuilder.newBuilderFrom("ScenePendant{mScene=")
            .append(sceneId)
            .append(", mPendant=")
            .append(pendantView)
            .append('}')
            .toString();
    }
}
