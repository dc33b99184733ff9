#!/bin/bash
# Runs the plugin in the stand-in server as the README's start command does.
cd "$(dirname "$0")" && mvn -q -f stubs install && mvn -q package || exit 1
root=$PWD passed=0 failed=0
cd "$(mktemp -d)"
start() {
	out=$(printf '%s\n' "$@" | mvn -q -f "$root/stubs" org.codehaus.mojo:exec-maven-plugin:3.6.4:java -Dexec.mainClass=org.bukkit.Server -Dexec.args="$root/target/ExperienceMultiplier-1.0.jar" 2>&1)
}
check() {
	for text; do
		grep -qF "$text" <<< "$out" && ((++passed)) || { ((++failed)); echo "FAILED: $text"; }
	done
}
start
check "Loaded 2 players with multipliers."
start "Steve join" "Alex join" "Steve mx Alex 2" "console mx Steve" "console mx Bob 2" "console multiplyxp Steve x" "console mx Steve 3" "Steve xp 5" "console mx Alex 2" "console mx Alex 1" "Alex xp 4" "Steve die 7" "Zombie die 5"
check "do not have permission" "Not enough arguments!" "Player was not found!" "Amount must be a number!" "Steve gains 15 experience" "removed multiplier from" "Alex gains 4 experience" "Steve dies and drops 0" "Zombie dies and drops 5"
start "Steve join" "Steve xp 2"
check "Loaded 3 players" "Steve gains 6 experience"
sed -i 's/:3:Steve/:2.5:Steve/' plugins/ExperienceMultiplier/config.yml
start "Steve join" "Steve xp 3"
check "Steve gains 8 experience"
echo -e "\n$passed passed, $failed failed"
((failed == 0))
