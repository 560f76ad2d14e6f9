// Stand-in for the sign-in and leaderboard service: no account server here, so a sign-in always
// goes through, and it keeps the scores and leaderboard requests it was given, for a run to read back.
package standin.games;

public class GamesService {

	public int signIns;
	public int submittedScore = -1;
	public int leaderboardsShown;

	public boolean isSignedIn() {
		return signIns > 0;
	}

	public void signIn() {
		signIns++;
	}

	public void submitScore(int pScore) {
		submittedScore = pScore;
	}

	public void showLeaderboard() {
		leaderboardsShown++;
	}
}
