package unnamed;

public interface RewardListener2 {
    void onTaskFinished();
}
