package androidx.core.app;

/**
 * JobIntentService that survives the platform's "work no longer running" race: on Android O and
 * later, JobParameters.dequeueWork can throw SecurityException when the job was already
 * stopped; that is treated as "no more work" instead of crashing the process. It lives in
 * androidx.core.app to override the package-private dequeueWork. Subclasses implement
 * onHandleWork and enqueue with the inherited static enqueueWork, which runs onHandleWork on a
 * background thread.
 */
public abstract class MyJobIntentService extends JobIntentService {

    @Override
    GenericWorkItem dequeueWork() {
        try {
            return super.dequeueWork();
        } catch (SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }
}
